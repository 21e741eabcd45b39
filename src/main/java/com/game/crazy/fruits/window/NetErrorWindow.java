/*
 * Shows a centered network-error popup over the current activity, with a retry button that calls a
 * caller-supplied RetryListener, and hides it again. showNetError looks up the activity and, 200
 * ms later on the HandlerProvider handler, dismisses any window held in the shared static
 * reference and shows a new one. If the lookup throws, it resends itself with the same listener
 * through message 0 after one second. dismissNetError cancels that retry and, after 200 ms,
 * dismisses and clears the held window.
 */
package com.game.crazy.fruits.window;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.game.crazy.fruits.R;

import java.util.concurrent.atomic.AtomicReference;

import letf.uqv.util.ClickThrottle;
import letf.uqv.thread.HandlerProvider;
import letf.uqv.net.ActivityTracker;

import razerdp.basepopup.BasePopupWindow;

public class NetErrorWindow extends BasePopupWindow {

    /**
     * Created lazily when null by both show and dismiss; holds the shown window or null.
     */
    public static AtomicReference<NetErrorWindow> instance;
    public TextView retryButton;

    /**
     * Message 0 carries the RetryListener in obj and re-enters showNetError; any error from that
     * call is printed rather than thrown.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 0) showNetError((RetryListener) msg.obj);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    };

    public NetErrorWindow(Context context, RetryListener listener) {
        super(context);
        setContentView(R.layout.window_neterror);
        // Zero is a fully transparent color, so the area behind the popup is not tinted.
        setBackgroundColor(0);
        setOutSideDismiss(false);
        setPopupGravity(Gravity.CENTER);

        retryButton = findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when ClickThrottle reports a rapid tap, so such taps never reach
                // the listener.
                if (ClickThrottle.isRapidTap()) {
                    return;
                }
                // A null listener is allowed; the button then does nothing.
                if (null != listener) {
                    // The click does not dismiss the window by itself; it stays open until
                    // dismissNetError or another showNetError closes it.
                    listener.onRetry();
                }
            }
        });
    }

    public static void dismissNetError() {
        // Cancelling message 0 stops a queued retry from reopening the window after it has been
        // dismissed.
        handler.removeMessages(0);
        // Uses the same 200 ms delay as showNetError; exceptions are printed, not thrown.
        HandlerProvider.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (NetErrorWindow.getInstance () == null) {
                        setInstance(new AtomicReference<NetErrorWindow>());
                    }
                    if (NetErrorWindow.getInstance ().get()  != null) {
                        NetErrorWindow.getInstance().get().dismiss();
                        // Clearing lets a later showNetError skip its dismiss step.
                        NetErrorWindow.getInstance ().set(null);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    public static void showNetError(RetryListener listener) {
        Activity activity;
        try {
            activity = ActivityTracker.getCurrentActivity();
        }catch (Exception e){
            e.printStackTrace();
            // Message.obtain stores the listener as obj so the retry reuses it; retries repeat
            // every second while the lookup keeps failing.
            handler.sendMessageDelayed(Message.obtain(handler,0,listener),1000);
            return;
        }

        // The window is built after 200 ms on the HandlerProvider handler, rather than through
        // this class's main-looper handler.
        HandlerProvider.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (NetErrorWindow.getInstance () == null) {
                        setInstance(new AtomicReference<NetErrorWindow>());
                    }
                    if (NetErrorWindow.getInstance ().get()  != null) {
                        // The previous window is dismissed before it is replaced, so the old popup
                        // does not stay on screen behind the new one.
                        NetErrorWindow.getInstance().get().dismiss();
                    }
                    NetErrorWindow.getInstance ().set(new NetErrorWindow(activity, listener));
                    NetErrorWindow.getInstance().get().showPopupWindow();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }
    public static AtomicReference<NetErrorWindow> setInstance(AtomicReference<NetErrorWindow> newInstance) {
        return instance = newInstance;
    }
    public static AtomicReference<NetErrorWindow> getInstance() {
        return instance;
    }

    /**
     * Callback run by the retry button's click listener.
     */
    public interface RetryListener {
        void onRetry();
    }
}
