// Stand-in for the Chartboost SDK (not served): keeps the last player that finished.
package com.chartboost.sdk.impl;

import android.media.MediaPlayer;

public class x {

    public MediaPlayer completedPlayer;

    public static void b(x target, MediaPlayer player) {
        if (target != null) {
            target.completedPlayer = player;
        }
    }
}
