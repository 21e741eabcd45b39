// Stand-in for SafeDK (not served): video completion tracking does nothing.
package com.safedk.android.analytics.brandsafety.creatives;

import android.media.MediaPlayer;

public class CreativeInfoManager {

    public static void onVideoCompleted(String sdkPackage, MediaPlayer player) {
    }
}
