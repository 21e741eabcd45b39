package com.android.game;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import app.core.ui.WithdrawActivity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Locale;

import app.core.ui.BaseActivity;
import letf.uqv.util.NotificationHelper;
import letf.uqv.util.SoundPlayer;
import letf.uqv.KeyNames.AdjustKeys;
import letf.uqv.StringTable.StringDecoder;
import letf.uqv.util.ActivityUtil;
import letf.uqv.util.AppLifecycle;
import letf.uqv.util.Bootstrap;
import letf.uqv.util.Logger2;
import letf.uqv.util.PrefsStore;
import letf.uqv.util.VibrationHelper;
import letf.uqv.net.ActivityTracker;
import letf.uqv.net.AdManager;
import letf.uqv.net.Analytics;
import letf.uqv.net.DeviceInfo;
import letf.uqv.net.RewardSdk;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    public static void TermsofUse() {
        Uri uri = Uri.parse(StringDecoder.decode("", ""));
        Intent intent = new Intent(StringDecoder.decode("", ""), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtil.startActivity(intent);
    }

    public static void PrivacyPolicy() {
        Uri uri = Uri.parse(StringDecoder.decode("", ""));
        Intent intent = new Intent(StringDecoder.decode("", ""), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtil.startActivity(intent);
    }

    public static void buryPoint(String msg, String value) {

        if (AdjustKeys.whiteMode) {
            return;
        }
        Analytics.track(msg, "", value);

    }

    public static String getCommonParm() {
        JSONObject jsonObject = new JSONObject();
        try {

            String lang = RewardSdk.pickLanguage();
            String languageOverride = AdjustKeys.whiteMode ? StringDecoder.decode("", "") : lang;
            jsonObject.put(StringDecoder.decode("", ""), languageOverride);
            String tokenStr = DeviceInfo.getDeviceToken().toLowerCase(Locale.ROOT);
            jsonObject.put(StringDecoder.decode("", ""), tokenStr);
            int level = PrefsStore.getInt(StringDecoder.decode("", ""), 5);
            jsonObject.put(StringDecoder.decode("", ""), level);
            jsonObject.put(StringDecoder.decode("", ""), 3);
            jsonObject.put(StringDecoder.decode("", ""), DeviceInfo.getUserId());

        } catch (Exception exception) {

        }

        Logger2.log(jsonObject.toString());
        return jsonObject.toString();


    }


    public static void getEveryRewardAmount() {
    }


    public static void getMergeReward() {
        if (AdjustKeys.whiteMode) {
            RewardSdk.mergeReward();
            return;
        }
        RewardSdk.fetchProfit();
    }

    public static String getTotalReward() {

        Logger2.log(StringDecoder.decode("", ""));

        // 白包模式：返回占位字符串
        if (AdjustKeys.whiteMode) {
            return StringDecoder.decode("", "");
        }
        
        NotificationHelper.getInstance().updateNotification();

        return DeviceInfo.getSessionId();

    }

    public static int getmaxValueReward() {
        // 白包模式：返回占位值
        if (AdjustKeys.whiteMode) {
            return 2000;
        }
        return RewardSdk.calcTargetAmount();
    }

     public static void showVideo(int type) {
        // 白包模式：直接回调成功，不展示广告
        if (AdjustKeys.whiteMode) {
            RewardSdk.sendToJs(0);
            return;
        }

        if (DeviceInfo.isEnabled()) {
            Analytics.track(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + DeviceInfo.isEnabled(),
                StringDecoder.decode("", "")
            );

            RewardSdk.sendToJs(0);
        } else {
            Logger2.log(StringDecoder.decode("", "") + type);
            
            if (type == 0){
                AdManager.getInstance().showBestAd();
                return;
            }else {
                AdManager.getInstance().showRewarded(false);
            }


            RewardSdk.sendToJs(0);
        }
    }

     public static void playMergeAudio(String level) {
        int count = Integer.parseInt(level);
        float volume = (float) (1.0 + count * 0.1);
        SoundPlayer soundPlayer = SoundPlayer.getInstance();
        soundPlayer.play(volume);
        long[] pattern = {40, 10, 10, 60};
        VibrationHelper.vibrate(120);
        VibrationHelper.vibratePattern(pattern, -1);
    }


     public static void showWithdraw() {
        // 白包模式：不执行任何操作
        if (AdjustKeys.whiteMode) {
            return;
        }

        Analytics.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");
        Context context = Cocos2dxActivity.getContext();
        WithdrawActivity.start(context);
    }

    /** 是否为白包模式。 */

    public static boolean requestIsWhiteBao() {
        return AdjustKeys.whiteMode;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        SDKWrapper.getInstance().onBackPressed();
        moveTaskToBack(false);

    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        SDKWrapper.getInstance().onConfigurationChanged(config);
        super.onConfigurationChanged(config);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 优先初始化 Bootstrap
        Bootstrap.attach(this);

        // 只在主 Activity 中初始化其他 SDK
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().init(this);
        AdManager.getInstance().initAppLovin("", StringDecoder.decode("", ""));
        AppLifecycle.init(this);
    }


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (!isTaskRoot()) {
                return;
            }
            SDKWrapper.getInstance().onDestroy();
            RewardSdk.cancelAdMessages();
            AppLifecycle.release(this);
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
        // 更新 Activity 中的 intent
        setIntent(intent);
    }


    
    @Override
    public void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        Analytics.track(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKWrapper.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    public void setActivity() {
        ActivityTracker.setCurrentActivity(this);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("com.applovin", ev);
        return super.dispatchTouchEvent(ev);
    }
}
