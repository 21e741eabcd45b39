/*
 * Robolectric tests of the shared helpers: the device snapshot and request signing, typed
 * preferences, background work, and tracking of the current activity. Every test starts from empty
 * preferences, so a user id stored by one test never reaches another. Activity tests release their
 * lifecycle hooks when they finish.
 */
package com.game.crazy.fruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.game.crazy.fruits.bean.net_ask.DeviceRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import letf.uqv.app.AppContext;
import letf.uqv.net.ActivityTracker;
import letf.uqv.net.RewardSdk;
import letf.uqv.util.AppLifecycle;
import letf.uqv.util.BackgroundTask;
import letf.uqv.util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class SharedCodeTest {

    @Before
    public void clearPrefs() {
        PrefsStore.prefs().edit().clear().commit();
    }

    // The launch flow's device snapshot reaches the preferences, and its request is signed.
    @Test
    public void sessionSnapshotsTheDeviceAndSignsTheRequest() throws Exception {
        List<Object> written = new ArrayList<>();
        // Collects each written value, not its key, so the assertions below can only check that
        // values are present.
        SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> written.add(prefs.getAll().get(key));
        PrefsStore.prefs().registerOnSharedPreferenceChangeListener(listener);
        RewardSdk.initSession(AppContext.get());
        // The listener is removed right after initSession returns, so only writes made during that
        // call are caught.
        PrefsStore.prefs().unregisterOnSharedPreferenceChangeListener(listener);

        System.out.println("[shared] snapshot written: " + written);
        DisplayMetrics metrics = AppContext.get().getResources().getDisplayMetrics();
        // written.toString() is the failure message, so a failure shows everything that was
        // written.
        assertTrue(written.toString(), written.contains(metrics.widthPixels));
        assertTrue(written.contains(metrics.heightPixels));
        assertTrue(written.contains(Build.VERSION.RELEASE));
        assertTrue(written.contains(TimeZone.getDefault().getDisplayName(false, 0)));
        // The density must be stored as a String, while width and height must be stored as
        // Integers, because contains compares with equals.
        assertTrue(written.contains(String.valueOf(metrics.density)));

        DeviceRequest request = new DeviceRequest();
        String sign = RewardSdk.buildSign(request.getRequestTime(), request.getRequestId());
        System.out.println("[shared] device request sign " + sign);
        // The sign must be exactly 32 lowercase hex digits, the size of an MD5 digest.
        assertTrue(sign, sign.matches("[0-9a-f]{32}"));
    }

    @Test
    public void signIsTheMd5OfNameKeyTimeAndIdAndChangesWithEach() throws Exception {
        PrefsStore.putString("", "user-7");
        // %032x keeps any leading zeros that BigInteger drops. The input is the upper-cased string
        // spelled out here, which ends in the time 1 and the id A.
        String expected = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest("USER-7USER-71A".getBytes(StandardCharsets.UTF_8))));
        assertEquals(expected, RewardSdk.buildSign(1, "a"));
        // Changing only the time (1 to 2) or only the id (a to b) must change the sign.
        assertNotEquals(RewardSdk.buildSign(1, "a"), RewardSdk.buildSign(2, "a"));
        assertNotEquals(RewardSdk.buildSign(1, "a"), RewardSdk.buildSign(1, "b"));
    }

    @Test
    public void prefsGiveTheDefaultForAMissingKeyOrAnotherType() {
        assertEquals("d", PrefsStore.getString("missing", "d"));
        assertEquals(7, PrefsStore.getInt("missing", 7));
        assertFalse(PrefsStore.getBoolean("missing", false));

        PrefsStore.putString("k", "text");
        // A String under the key gives each other getter its default, where plain
        // SharedPreferences would throw ClassCastException.
        assertEquals(3, PrefsStore.getInt("k", 3));
        assertEquals(4L, PrefsStore.getLong("k", 4L));
        assertEquals(1f, PrefsStore.getFloat("k", 1f), 0f);
        assertTrue(PrefsStore.getBoolean("k", true));
        PrefsStore.putInt("k", 9);
        // putInt replaces the String, so now getString gives its default.
        assertEquals("d", PrefsStore.getString("k", "d"));
        assertEquals(9, PrefsStore.getInt("k", 0));

        PrefsStore.putString("account", "a@b", true);
        // The three-argument put with true must land in the preferences file read back here.
        assertEquals("a@b", AppContext.get().getSharedPreferences("", 0).getString("account", null));
    }

    @Test
    public void backgroundTaskRunsOffTheMainThreadAndGivesItsResultOnIt() {
        // Arrays let the anonymous Work class write results out of its methods.
        Thread[] threads = new Thread[2];
        Object[] result = new Object[1];
        BackgroundTask.execute(new BackgroundTask.Work<String>() {
            @Override
            public String run() {
                threads[0] = Thread.currentThread();
                return "done";
            }

            @Override
            public void onResult(String value) {
                threads[1] = Thread.currentThread();
                result[0] = value;
            }
        });
        assertTrue(TestSupport.runUntil(() -> result[0] != null));
        assertEquals("done", result[0]);
        // run must execute off the main thread and onResult on it.
        assertNotEquals(Looper.getMainLooper().getThread(), threads[0]);
        assertSame(Looper.getMainLooper().getThread(), threads[1]);
    }

    @Test
    public void trackerFollowsTheActivityInFrontAndForgetsItWhenDestroyed() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        AppLifecycle.init(controller.get());
        ActivityTracker.register(controller.get());
        assertSame(controller.get(), ActivityTracker.getCurrentActivity());

        controller.start().resume().pause().stop().destroy();
        AppLifecycle.release(controller.get());
        // Reads the field directly, because after destroy and release the tracker must hold no
        // activity at all.
        assertNull(ActivityTracker.currentActivity.get());
    }

    // The covered activity saves its state after the one opened over it has resumed: that one stays current.
    @Test
    public void trackerKeepsTheActivityInFrontWhenTheCoveredOneSavesItsState() throws Exception {
        ActivityController<Activity> covered = Robolectric.buildActivity(Activity.class).create();
        AppLifecycle.init(covered.get());
        // Paused only, so the covered activity is still created when the front one resumes over
        // it.
        covered.start().resume().pause();
        try {
            ActivityController<Activity> front = Robolectric.buildActivity(Activity.class).setup();
            // The state is saved after the front activity resumed; the tracker must not switch
            // back to the covered one.
            covered.stop().saveInstanceState(new Bundle());
            assertSame(front.get(), ActivityTracker.getCurrentActivity());
        } finally {
            AppLifecycle.release(covered.get());
        }
    }
}
