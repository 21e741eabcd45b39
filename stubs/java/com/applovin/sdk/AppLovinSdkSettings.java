// Stand-in for the AppLovin SDK (not served): settings kept as given.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {

    /**
     * Only stored here; nothing reads these flags, while the SDK acts on them.
     */
    private boolean muted;
    private boolean verboseLogging;
    private boolean exceptionHandlerEnabled;
    private boolean locationCollectionEnabled;

    public AppLovinSdkSettings(Context context) {
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public void setExceptionHandlerEnabled(boolean exceptionHandlerEnabled) {
        this.exceptionHandlerEnabled = exceptionHandlerEnabled;
    }

    public void setLocationCollectionEnabled(boolean locationCollectionEnabled) {
        this.locationCollectionEnabled = locationCollectionEnabled;
    }
}
