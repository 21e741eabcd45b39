/*
 * Runs a Work's run() on one background thread and passes its result to onResult() on the main
 * thread. With a single-thread executor, tasks run one at a time in submission order.
 */
package letf.uqv.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BackgroundTask {
    private static final String TAG = "BackgroundTask";

    /**
     * One thread only: a slow run() delays every task queued after it.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Work<T> {
        T run() throws Throwable;

        void onResult(T result);
    }

    // run() off the main thread, onResult() back on it; a failing run() is logged and gets no onResult().
    public static <T> void execute(final Work<T> work) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The result is final so the posted Runnable can capture it. When run() throws,
                // the method returns before posting, so nothing reaches the main thread.
                final T result;
                try {
                    result = work.run();
                } catch (Throwable th) {
                    Log.w(TAG, th);
                    return;
                }
                // onResult runs when the main looper reaches this message, which is always after
                // run() has finished. A null result is passed through unchanged.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        work.onResult(result);
                    }
                });
            }
        });
    }
}
