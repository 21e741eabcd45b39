/*
 * Thin wrappers over utilcode's ActivityUtils for starting an activity and finding the top one.
 * isValid treats an activity as usable only when it is non-null, not finishing and not destroyed.
 */
package letf.uqv.util;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;

public class ActivityUtil {

    public static void startActivity(Intent intent) {
        ActivityUtils.startActivity(intent);
    }

    public static boolean isValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static Activity findTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
