/*
 * Plays the bundled "sign" sound at a caller-chosen playback rate through a lazily created
 * SoundPool shared by the singleton. Each play call loads the sample again and plays it once
 * loading succeeds.
 */
package letf.uqv.util;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.game.crazy.fruits.R;

import letf.uqv.net.ActivityTracker;

public class SoundPlayer {
    public SoundPool soundPool;

    public static SoundPlayer instance;

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public void play(final float playbackRate) {
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder builder = new SoundPool.Builder();
                // At most five sounds can play at the same time. The pre-Lollipop constructor
                // below uses the same limit.
                builder.setMaxStreams(5);
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
                builder.setAudioAttributes(attrBuilder.build());
                soundPool = builder.build();
            } else {
                soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            }
        }

        // Loads the sample again on every call, so a new sample id is returned each time.
        final int soundId = soundPool.load(ActivityTracker.getApplication(), R.raw.sign, 1);
        // Replaces any earlier listener on the shared pool, so only the most recent call's
        // listener receives later load events.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the load succeeded. The sound plays at full volume, priority 1
                // and no loop, with the rate the caller gave.
                if (status == 0) {
                    soundPool.play(soundId, 1.0f, 1.0f, 1, 0, playbackRate);
                }
            }
        });
    }

}
