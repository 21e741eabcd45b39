/*
 * Shows a centered loading popup over the current activity that outside touches do not close, and
 * hides it again, keeping the shown window in a shared static reference. showLoading looks up the
 * activity, then on the main thread dismisses any window already held and shows a new one. If the
 * lookup throws, it retries through message 0 one second later. dismissLoading cancels such a
 * pending retry and, 200 ms later, dismisses and clears the held window.
 */
package com.game.crazy.fruits.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.game.crazy.fruits.R;

import java.util.concurrent.atomic.AtomicReference;

import letf.uqv.StringTable.StringDecoder;
import letf.uqv.thread.HandlerProvider;
import letf.uqv.net.ActivityTracker;

import razerdp.basepopup.BasePopupWindow;

public class LoadingWindow extends BasePopupWindow {

    /**
     * Created lazily by showLoading or dismissLoading when null; holds the window currently shown,
     * or null.
     */
    public static AtomicReference<LoadingWindow> instance;

    /**
     * Runs on the main looper; message 0 is the delayed retry that showLoading queues when the
     * activity lookup fails.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==0)
                showLoading();
        }
    };

    public LoadingWindow(Context context) {
        super(context);
        setContentView(R.layout.window_loading);
        // The color comes from a decoded string; Color.parseColor throws IllegalArgumentException
        // if that text is not a valid color.
        setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
        setOutSideDismiss(false);
        setPopupGravity(Gravity.CENTER);
    }

    public static void dismissLoading() {
        // Cancels a pending retry first, so a failed show cannot reopen the window after this
        // dismissal.
        handler.removeMessages(0);
        // Dismissal is deferred 200 ms, and any error inside it is printed rather than thrown.
        HandlerProvider.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (LoadingWindow.getInstance() == null) {
                        // 如果实例为null，创建一个新的AtomicReference
                        setInstance(new AtomicReference<>());
                    }
                    if (LoadingWindow.getInstance().get() != null) {
                        // 如果实例不为null，隐藏并清空实例
                        LoadingWindow.getInstance().get().dismiss();
                        // Clearing the reference lets the next showLoading skip its dismiss step.
                        LoadingWindow.getInstance().set(null);
                    }
                } catch (Throwable e) {
                    // 捕获并打印异常
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    public static void showLoading() {
        Activity activity;

        try {
            // If this throws, no window is made now; message 0 repeats the whole call after 1000
            // ms, and keeps repeating as long as the lookup fails.
            activity = ActivityTracker.getCurrentActivity();
        }catch (Exception e){
            e.printStackTrace();
            handler.sendEmptyMessageDelayed(0,1000);
            return;
        }
        // 将任务放到 UI 线程执行
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getInstance() == null) {
                        // 如果实例为null，创建一个新的AtomicReference
                        setInstance(new AtomicReference<>());
                    }
                    if (getInstance().get() != null) {
                        // 如果实例不为null，隐藏
                        getInstance().get().dismiss();
                    }
                    // 创建一个LoadingWindow实例并显示
                    getInstance().set(new LoadingWindow(activity));
                    getInstance().get().showPopupWindow();
                } catch (Throwable e) {
                    // 捕获并打印异常
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the shared reference and returns the new one.
     */
    public static AtomicReference<LoadingWindow> setInstance(AtomicReference<LoadingWindow> reference) {
        return instance = reference;
    }

    public static AtomicReference<LoadingWindow> getInstance() {
        return instance;
    }
}
