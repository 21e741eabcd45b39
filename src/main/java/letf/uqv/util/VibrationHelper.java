/*
 * Vibrates the device through the system Vibrator, taken from the application that ActivityTracker
 * holds. Both methods do nothing when the service is missing or the hardware has no vibrator. On
 * API 26 and later they build a VibrationEffect; older releases use the long and pattern
 * overloads.
 */
package letf.uqv.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import letf.uqv.net.ActivityTracker;

public class VibrationHelper {

    private static Vibrator getVibrator() {
        Vibrator vibrator = (Vibrator) ActivityTracker.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Null means there is no usable vibrator, and both callers return early on it.
        return vibrator != null && vibrator.hasVibrator() ? vibrator : null;
    }

    public static void vibrate(long ms) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(ms);
        }
    }

    /**
     * pattern alternates off and on durations in ms, starting with a delay. repeat is the index to
     * loop from, or -1 to play once. For example, {40, 10, 10, 60} waits 40 ms, vibrates 10, waits
     * 10, then vibrates 60.
     */
    public static void vibratePattern(long[] pattern, int repeat) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat));
        } else {
            vibrator.vibrate(pattern, repeat);
        }
    }
}
