/*
 * Attaches one click listener to several views, looked up by id in the current foreground
 * activity.
 */
package letf.uqv.util;

import android.view.View;

import letf.uqv.net.ActivityTracker;

public class ViewClickBinder {

    public static void bindClickListener(View.OnClickListener onClickListener, Integer... ids) {
        // A null listener or an empty id list does nothing.
        if (onClickListener == null || ids == null || ids.length < 1) {
            return;
        }
        for (Integer id : ids) {
            if (id == null) {
                continue;
            }
            try {
                // A missing view or activity throws here. The exception is printed and the loop
                // moves on to the remaining ids.
                ActivityTracker.getCurrentActivity().findViewById(id).setOnClickListener(onClickListener);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


}
