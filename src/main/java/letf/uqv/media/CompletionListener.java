/*
 * Reports a finished MediaPlayer video to SafeDK's CreativeInfoManager under the "com.applovin"
 * key, after logging the event, and only then passes the player through handleCompletion to x.b
 * with the stored callback.
 */
package letf.uqv.media;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.x;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * Set once in the constructor and handed to x.b on every completion.
     */
    public final x callback;

    public CompletionListener(x callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        Logger.d("AppLovin|SafeDK: Execution> Lletf/uqv/gazcsuWCNFixWYH/BLZjHQOzjRTxqM;->onCompletion(Landroid/media/MediaPlayer;)V");
        CreativeInfoManager.onVideoCompleted(
                "com.applovin",
                player
        );
        handleCompletion(player);
    }

    // Hands the finished player on to the wrapped Chartboost object.
    public void handleCompletion(MediaPlayer player) {
        x.b(this.callback, player);
    }

}
