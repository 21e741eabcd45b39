/*
 * Keeps a process-wide reference to the activity most recently created, resumed or paused, so
 * other code can get a live Activity without holding one itself. The lifecycle callbacks feed
 * setCurrentActivity, which skips null, finishing or destroyed activities. onActivityDestroyed
 * calls clearActivity, which empties the slot only when the destroyed activity is the stored one.
 * getCurrentActivity falls back to ActivityUtil.findTopActivity when the stored activity fails
 * ActivityUtil.isValid, and reports through AppLifecycle and throws when neither is usable.
 */
package letf.uqv.net;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;

import letf.uqv.StringTable.StringDecoder;
import letf.uqv.app.AppContext;
import letf.uqv.util.ActivityUtil;
import letf.uqv.util.AppLifecycle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final static String TAG = StringDecoder.decode("", "");

    /**
     * Not initialized at its declaration, so every static method that reads it first creates an
     * empty AtomicReference if it is still null.
     */
    public static AtomicReference<Activity> currentActivity;

    public ActivityTracker() {
    }

    public static Application getApplication() {
        return AppContext.get();
    }

    public static Context getContext() {
        return AppContext.get();
    }

    public static void setCurrentActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (currentActivity == null) {
            currentActivity = new AtomicReference<>();
        }
        currentActivity.set(activity);
    }

    public static void clearActivity(Activity activity) {

        if (currentActivity == null) {
            currentActivity = new AtomicReference<>();
        }

        // An empty slot means nothing to clear; the lazy creation above still runs first.
        if (currentActivity.get() == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        // Both hashCode and equals must match, so destroying a different activity leaves the
        // stored one in place: with A stored, destroying B keeps A.
        if (activity.hashCode() == currentActivity.get().hashCode() && currentActivity.get().equals(activity)) {
            currentActivity.set(null);
        }

    }

    public static void setResumed(Activity activity, boolean resumed) {
        // Only a true flag updates the slot; false leaves it unchanged.
        if (resumed) {
            setCurrentActivity(activity);
        }
    }

    public static void setPaused(Activity activity, boolean paused) {
        // The reverse of setResumed: the slot updates only when paused is false.
        if (!paused) {
            setCurrentActivity(activity);
        }
    }

    public static void register(Activity activity) {
        setCurrentActivity(activity);
    }

    public static int getStatusBarHeight() {
        Resources resources = getApplication().getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and in that case the
        // method returns a height of 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 获取当前的activity
     */
    public static Activity getCurrentActivity() throws Exception {

        if (currentActivity == null) {
            currentActivity = new AtomicReference<>();
        }

        // A stored activity that is still valid wins; otherwise the top activity found is cached
        // so the next call can skip the search.
        if (ActivityUtil.isValid(currentActivity.get())) {
            return currentActivity.get();
        }

        Activity activity = ActivityUtil.findTopActivity();
        if (ActivityUtil.isValid(activity)) {
            currentActivity.set(activity);
            return activity;
        }

        AppLifecycle.reportMissingActivity(TAG);
        throw new Exception(StringDecoder.decode("", ""));
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // A paused activity is recorded too, so it stays current until another activity is created
        // or resumed.
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        clearActivity(activity);
    }
}
