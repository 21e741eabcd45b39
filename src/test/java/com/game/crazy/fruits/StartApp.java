/*
 * Launches the app from its launcher intent under Robolectric and follows each activity it starts,
 * up to six screens. Each activity and each net-error popup is saved as a screenshot. The first
 * time the popup appears, retry is tapped once and the test waits for the popup to close and show
 * again. The loop stops when no next activity is started.
 */
package com.game.crazy.fruits;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.game.crazy.fruits.window.NetErrorWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import letf.uqv.app.AppContext;

/**
 * The start (README): launches the app as Android would, under Robolectric, against the
 * game's server stand-in, and follows each activity and popup it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Only starts the shared server; the instance returned is not needed here.
        TestSupport.server();
        Intent intent = AppContext.get().getPackageManager().getLaunchIntentForPackage(AppContext.get().getPackageName());
        int screen = 0;
        boolean retried = false;
        // The screen cap stops the loop even if activities keep starting one another.
        while (intent != null && screen < 6) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("[start] activity " + type.getSimpleName());
            // The result is not checked: after a timeout the loop goes on with whatever state
            // exists.
            TestSupport.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null || netErrorShowing());
            TestSupport.screenshot(activity.getWindow().getDecorView(), ++screen + "-" + type.getSimpleName());
            // getNextStartedActivity takes the intent off the queue, unlike the peek above, so the
            // same intent is never read twice.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null && netErrorShowing()) {
                NetErrorWindow popup = NetErrorWindow.getInstance().get();
                System.out.println("[start] popup NetErrorWindow");
                TestSupport.screenshot(popup.getContentView(), ++screen + "-NetErrorWindow");
                // Retries only once; after that a null intent ends the loop.
                if (!retried) {
                    retried = true;
                    System.out.println("[start] tap retry");
                    popup.retryButton.performClick();
                    // First waits for the popup to close, then for it to show again.
                    TestSupport.runUntil(() -> !netErrorShowing());
                    TestSupport.runUntil(StartApp::netErrorShowing);
                    System.out.println("[start] popup NetErrorWindow " + (netErrorShowing() ? "again" : "gone"));
                }
            }
        }
        System.out.println("[start] done");
    }

    static boolean netErrorShowing() {
        return NetErrorWindow.getInstance() != null && NetErrorWindow.getInstance().get() != null
                && NetErrorWindow.getInstance().get().isShowing();
    }
}
