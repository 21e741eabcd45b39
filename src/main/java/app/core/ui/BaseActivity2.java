package app.core.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import letf.uqv.net.ActivityTracker;
import app.core.common.InputUtils;

public abstract class BaseActivity2 extends AppCompatActivity {
    public View focusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * Creates focus view if not exists and checks if exists or not.
     * If not adds it to the decor view before exist one.
     * Otherwise do nothing.
     */
    public final void attachFocusView() {
        if (focusView == null) {
            focusView = new View(this);
            focusView.setFocusable(true);
            focusView.setFocusableInTouchMode(true);
        }
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        View possibleTargetToInsertBefore = decorView.getChildAt(0);
        if (possibleTargetToInsertBefore != focusView) {
            if (focusView.getParent() != null) {
                ((ViewGroup) focusView.getParent()).removeView(focusView);
            }
            decorView.addView(focusView, 0);
        }
    }

    /**
     * Make sure focus view attached to decor view and then clear focus of the decor view
     */
    public final void resetFocus() {
        attachFocusView();
        getWindow().getDecorView().clearFocus();
    }


    public abstract int getLayoutId();

    @Override
    public void onResume() {
        ActivityTracker.setResumed(this, true);
        ActivityTracker.setPaused(this, false);

        resetFocus();

        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            InputUtils.hideKeyboard(this);
            resetFocus();
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Touch 监控拦截统计
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("com.applovin", ev);
        return super.dispatchTouchEvent(ev);
    }

}
