/*
 * Hands out one Handler on the main looper, shared by every caller, for posting work to the UI
 * thread.
 */
package letf.uqv.thread;

import android.os.Handler;
import android.os.Looper;

public class HandlerProvider {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return HANDLER;
    }
}
