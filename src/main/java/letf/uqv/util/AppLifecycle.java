/*
 * Registers one ActivityTracker with the application's lifecycle callbacks and unregisters it
 * again, and logs a missing-activity event through Analytics. Because the tracker is static, a
 * repeated init does nothing until release clears it, so these calls never register it twice.
 * Calling release without an earlier init is a no-op.
 */
package letf.uqv.util;

import android.app.Activity;

import letf.uqv.StringTable.StringDecoder;
import letf.uqv.net.ActivityTracker;
import letf.uqv.net.Analytics;

public class AppLifecycle {
    private static ActivityTracker tracker;

    public static void init(Activity activity) {
        if (tracker != null) {
            return;
        }
        tracker = new ActivityTracker();
        activity.getApplication().registerActivityLifecycleCallbacks(tracker);
    }

    public static void release(Activity activity) {
        if (tracker == null) {
            return;
        }
        activity.getApplication().unregisterActivityLifecycleCallbacks(tracker);
        tracker = null;
    }

    public static void reportMissingActivity(String tag) {
        Analytics.logEvent(StringDecoder.decode("", ""), tag, "");
    }
}
