/*
 * Sets up the Adjust SDK and keeps its session tracking in step with the app's activities.
 * getInstance returns a lazily created singleton using double-checked locking on a volatile field.
 * init builds an AdjustConfig with values from StringDecoder and AdjustKeys, starts Adjust,
 * registers this object for activity callbacks, sends an Analytics event and stores a true flag in
 * PrefsStore. After that, resume and pause events are passed to Adjust and attribution changes are
 * passed to RewardSdk.
 */
package letf.uqv.net;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;

import letf.uqv.StringTable.StringDecoder;
import letf.uqv.KeyNames.AdjustKeys;
import letf.uqv.util.PrefsStore;

public class AdjustTracker implements Application.ActivityLifecycleCallbacks, OnAttributionChangedListener {

    /**
     * Volatile so that a thread passing the outer null check in getInstance sees a fully built
     * instance.
     */
    public volatile static AdjustTracker instance;

    public static AdjustTracker getInstance() {
        if (instance == null) {
            synchronized (AdjustTracker.class) {
                if (instance == null) {
                    instance = new AdjustTracker();
                }
            }
        }

        return instance;
    }


    /**
     * Lifecycle registration follows Adjust.onCreate, so the resume and pause calls below only
     * reach Adjust after it has been started.
     */
    public void init(Application application) {
        String appToken = StringDecoder.decode("", "");
        String buildType = StringDecoder.decode("", "");
        AdjustConfig config = new AdjustConfig(application, appToken, buildType);
        config.setAppSecret(AdjustKeys.SECRET_ID, AdjustKeys.INFO1, AdjustKeys.INFO2, AdjustKeys.INFO3, AdjustKeys.INFO4);

        // Events may be sent while the app is in the background, and the SDK logs errors only.
        config.setSendInBackground(true);
        config.setLogLevel(LogLevel.ERROR);
        // Attribution updates come back to onAttributionChanged on this object.
        config.setOnAttributionChangedListener(this);
        Adjust.onCreate(config);
        application.registerActivityLifecycleCallbacks(this);
        Analytics.trackEvent(StringDecoder.decode("", ""), "", "");
        PrefsStore.putBoolean(StringDecoder.decode("", ""), true);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Registered on the Application, so this fires for every activity and Adjust sees each
        // foreground and background switch.
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onAttributionChanged(AdjustAttribution appAttribution) {
        RewardSdk.reportAttribution(appAttribution);
    }
}
