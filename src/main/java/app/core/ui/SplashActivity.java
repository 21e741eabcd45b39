/*
 * Drives the launch screen as a message-driven sequence on the main thread: init gets or reuses an
 * advertising id, fetchDeviceInfo registers the device and stores identity data, fetchConfig
 * stores global and AB settings, and openMainActivity hands off to the game. Each callback posts a
 * message code to handler instead of calling the next step directly, so every step change runs on
 * the main looper. The AtomicInteger state is shared by init, the handler and the retry path, and
 * stops a step from starting twice when two messages for it arrive. Any request failure shows a
 * retry window that resets state and calls init again.
 */
package app.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.OnDeviceIdsRead;
import com.android.game.MainActivity;
import com.game.crazy.fruits.bean.net_answer.DataResponse;
import com.game.crazy.fruits.bean.net_answer.LoadResponse;
import com.game.crazy.fruits.bean.net_answer.ParamResponse;
import com.game.crazy.fruits.bean.net_ask.BaseRequest;
import com.game.crazy.fruits.bean.net_ask.DeviceRequest;
import com.game.crazy.fruits.bean.net_ask.ParamRequest;
import com.game.crazy.fruits.window.NetErrorWindow;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import letf.uqv.StringTable.StringDecoder;
import letf.uqv.ResponseCallback.ApiCallback;
import letf.uqv.util.AesGcmCipher;
import letf.uqv.device.DeviceUtils;
import letf.uqv.net.Analytics;
import letf.uqv.net.DeviceInfo;
import letf.uqv.net.RequestHelper;
import letf.uqv.net.RewardSdk;
import letf.uqv.util.JsonParser;
import letf.uqv.util.Logger2;
import letf.uqv.util.PrefsStore;

/**
 * SplashActivity — launch orchestrator.
 *
 * Flow:
 *   init()
 *     ├─ SDK session
 *     └─ advertising id:
 *          ├─ device info already stored → fetchConfig
 *          ├─ cached ad id → fetchDeviceInfo
 *          └─ need ad id → getGoogleAdId → save → fetchDeviceInfo (3 s timeout)
 *
 *   fetchDeviceInfo()  → store user data → fetchConfig()
 *   fetchConfig()      → store config and AB info → openMainActivity()
 *   openMainActivity() → start MainActivity, finish()
 */
public class SplashActivity extends BaseActivity2 {

    @Override
    public int getLayoutId() {
        return 2131558429;
    }

    /*
     * Thread-safe state holder:
     *   -1 idle   0 init started   1 device info requested   2 config requested
     */
    public final AtomicInteger state = new AtomicInteger(-1);

    /**
     * Because this handler is bound to the main looper, messages posted from network or Adjust
     * callbacks are handled one at a time on the UI thread, so the get-then-set checks on state
     * below cannot interleave with each other even though they are not a single atomic
     * compare-and-set.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 256:
                    // device info ready → fetch config
                    if (state.get() == 2) return;
                    state.set(2);
                    RewardSdk.refreshAll();
                    fetchConfig();
                    Analytics.flush();
                    break;

                case 257:
                    // request failed
                    showNetError();
                    break;

                case 258:
                    // config loaded
                    openMainActivity();
                    break;

                case 259:
                    // ad id resolved → fetch device info
                    handler.removeMessages(260);
                    handler.removeMessages(259);
                    if (state.get() == 1) return;
                    state.set(1);
                    fetchDeviceInfo();
                    break;

                case 260:
                    // ad id timeout
                    handler.sendEmptyMessage(259);
                    break;

                default:
                    break;
            }
        }
    };

    /* ======================== AB list handling ======================== */

    public final void handleAbLists(@Nullable List<LoadResponse.ABList> lists) {
        if (lists == null || lists.isEmpty()) return;

    }

    /* ======================== init ======================== */


    public final void init() {
        // State 0 means init is already in progress, for example waiting on the ad id, so a second
        // call returns here; after a failure state is 1 or 2, which lets the retry call through.
        if (state.get() == 0) return;
        state.set(0);

        Logger2.log(StringDecoder.decode("", ""));

        // 1. SDK session
        RewardSdk.initSession(this);


        // 2. advertising id
        if (TextUtils.isEmpty(DeviceInfo.getUserId())) {
            String gaid = PrefsStore.getString(StringDecoder.decode("", ""), "");
            Logger2.log(StringDecoder.decode("", "") + gaid);
            if (!TextUtils.isEmpty(gaid)) {
                // cached → straight to device info
                handler.sendEmptyMessage(259);
            } else {
                // fetch fresh gaid
                Adjust.getGoogleAdId(this, new OnDeviceIdsRead() {
                    @Override
                    public void onGoogleAdIdRead(String googleAdId) {
                        PrefsStore.putString(StringDecoder.decode("", ""), googleAdId);
                        handler.sendEmptyMessage(259);
                    }
                });
                // go on after 3 s if the id never arrives
                handler.sendEmptyMessageDelayed(260, 3000L);
            }
        } else {
            handler.sendEmptyMessage(256);
        }
    }

    /* ======================== Lifecycle ======================== */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When an existing task is brought to the front, this new instance closes instead of
        // starting the launch flow a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Already running — just close
            finish();
            return;
        }
        // The boolean extra only chooses which of two analytics events records this launch; both
        // append the result of DeviceUtils.isSettingOn.
        if (getIntent().getBooleanExtra(StringDecoder.decode("", ""), false)) {
            Analytics.trackEvent(StringDecoder.decode("", ""),
                                 StringDecoder.decode("", ""),
                                 StringDecoder.decode("", "") + DeviceUtils.isSettingOn(getApplication()));
        } else {
            Analytics.trackEvent(StringDecoder.decode("", ""),
                                 StringDecoder.decode("", ""),
                                 StringDecoder.decode("", "") + DeviceUtils.isSettingOn(getApplication()));
        }

        init();  // start init flow
    }

    /* ======================== Main page ======================== */

    public final void openMainActivity() {
        Analytics.trackEvent(StringDecoder.decode("", ""), "", "");
        // finish() after the start removes the splash screen, so back navigation from MainActivity
        // does not return here.
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safeStartActivity(this, i);
        finish();
    }

    public final void fetchDeviceInfo() {
        Analytics.trackEvent(StringDecoder.decode("", ""),
                             StringDecoder.decode("", ""), "");
        DeviceRequest request = new DeviceRequest();
        // The signature is built from the request's own time and id, so it must be computed after
        // the request object exists and before it is sent.
        final String sign = RewardSdk.buildSign(request.getRequestTime(), request.getRequestId());
        request.setSecret(sign);
        RequestHelper.get(request, new ApiCallback<ParamResponse>() {
            @Override
            public void onNext(ParamResponse response) {
                String json = AesGcmCipher.decrypt(response.getData());


                Logger2.log(json);
                // The user id saved from this response is what init checks on later launches to
                // skip registration entirely.
                DataResponse device = JsonParser.fromJson(json, DataResponse.class);

                // 1. User identity
                DeviceInfo.saveUserId(device.getUserId());

                // 2. Region
                DeviceInfo.saveLocaleTag();

                // 3. Register time
                DeviceInfo.saveLastSync(device.getRegisterTime());

                // 4. Float value from the first rule param
                try {
                    // Only the first rule param is read. A null rules object, an empty list or a
                    // non-numeric value throws, is caught below and only logged, so the flow still
                    // reaches 256.
                    String k = device.getRules().getResponseParams().get(0).getKey();
                    if (k.equals(StringDecoder.decode("", ""))) {
                        float v = Float.valueOf(device.getRules().getResponseParams().get(0).getValue());
                        PrefsStore.putFloat(StringDecoder.decode("", ""), v);
                        Analytics.trackEvent(StringDecoder.decode("", ""),
                                             StringDecoder.decode("", "") + k,
                                             StringDecoder.decode("", "") + v);
                    }


                } catch (Throwable w) {
                    Logger2.log(w.getMessage());
                }

                // Done → fetch config
                handler.sendEmptyMessage(256);
               
                Analytics.trackEvent(StringDecoder.decode("", ""),
                                     StringDecoder.decode("", ""), "");
            }

            @Override
            public void onError(Throwable throwable) {
                // State stays 1 here until the retry window resets it, so a stray 259 cannot
                // restart registration meanwhile.
                Logger2.log(throwable.getMessage());
                // show error
                handler.sendEmptyMessage(257);
                String reason = throwable.getMessage();
                Analytics.trackEvent(StringDecoder.decode("", ""),
                                     StringDecoder.decode("", ""), reason);
            }
        });
    }

    public final void fetchConfig() {
        BaseRequest request = new ParamRequest();
        request.setM(StringDecoder.decode("", ""));
        RequestHelper.get(request, new ApiCallback<ParamResponse>() {
            @Override
            public void onNext(ParamResponse response) {


                String json = AesGcmCipher.decrypt(response.getData());

                LoadResponse config = JsonParser.fromJson(json, LoadResponse.class);

                Logger2.log(AesGcmCipher.decrypt(response.getData()));
                // 1. Global config
                LoadResponse.Config conf = config.getConf();
                // When conf is absent, the enabled flag and stored int keep whatever values
                // earlier runs saved.
                if (conf != null) {

                    DeviceInfo.setEnabled(conf.isAudit());
                    PrefsStore.putInt(StringDecoder.decode("", ""), conf.getMergeNum());

                }

                // 2. AB test

                try {
                    // AB parsing errors are caught and printed so that the 258 message below is
                    // still sent and MainActivity still opens.
                    LoadResponse.AbTestInfo abInfo = config.getAbTestInfo();
                    if (abInfo != null) {
                        DeviceInfo.saveSessionId(abInfo.getAb_tags());
                        handleAbLists(abInfo.getAb_lists());

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // 3. Done → open the home page
                handler.sendEmptyMessage(258);

                Analytics.trackEvent(StringDecoder.decode("", ""),
                                     StringDecoder.decode("", ""), "");
            }

            @Override
            public void onError(Throwable throwable) {
                // Uses the same retry window as registration failure; with a user id already
                // stored, the retry's init goes directly to 256 and repeats only this request.
                handler.sendEmptyMessage(257);
                String reason = throwable.getMessage();
                Analytics.trackEvent(StringDecoder.decode("", ""),
                                     StringDecoder.decode("", ""), reason);
            }
        });
    }

    public final void showNetError() {
        // One counter goes up each time the error window is shown and the other each time the user
        // retries, so the two can differ when the window is shown but not retried.
        DeviceInfo.incrementOpenCount();
        NetErrorWindow.showNetError(new NetErrorWindow.RetryListener() {
            @Override
            public void onRetry() {
                DeviceInfo.incrementLaunchCount();
                NetErrorWindow.dismissNetError();
                // The reset is required: if the config request failed, state is still 2, and
                // without this line the 256 sent by init would be dropped by the guard in
                // handleMessage, leaving the screen stuck.
                state.set(-1);
                init();
            }
        });
    }

    /**
     * A null intent returns without starting anything; otherwise BrandSafetyUtils inspects the
     * intent before startActivity is called on the given activity.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.applovin");
        activity.startActivity(intent);
    }

}
