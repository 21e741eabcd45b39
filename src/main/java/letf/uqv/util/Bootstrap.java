/*
 * Records the given activity as ActivityTracker's current activity.
 */
package letf.uqv.util;

import android.app.Activity;

import letf.uqv.net.ActivityTracker;

public class Bootstrap {

    public static void attach(Activity activity) {
        ActivityTracker.setCurrentActivity(activity);
    }
}
