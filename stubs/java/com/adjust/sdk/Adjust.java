// Stand-in for the Adjust SDK (ad attribution, not served): keeps the config; there is no
// ad id on this host, so getGoogleAdId answers null (on the main thread).
package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Adjust {

    private static volatile AdjustConfig config;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static AdjustConfig getConfig() {
        return config;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void getGoogleAdId(Context context, final OnDeviceIdsRead onDeviceIdsRead) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onDeviceIdsRead != null) {
                    onDeviceIdsRead.onGoogleAdIdRead(null);
                }
            }
        });
    }
}
