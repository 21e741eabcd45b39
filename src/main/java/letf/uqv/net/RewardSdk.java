package letf.uqv.net;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.multidex.MultiDex;

import com.adjust.sdk.AdjustAttribution;
import com.blankj.utilcode.util.ToastUtils;
import com.game.crazy.fruits.R;
import com.game.crazy.fruits.bean.net_answer.AccountResponse;
import com.game.crazy.fruits.bean.net_answer.ParamResponse;
import com.game.crazy.fruits.bean.net_answer.ProfitResponse;
import com.game.crazy.fruits.bean.net_answer.RewardResponse;
import com.game.crazy.fruits.bean.net_answer.WithdrawResponse;
import com.game.crazy.fruits.bean.net_ask.AttributionRequest;
import com.game.crazy.fruits.bean.net_ask.BaseRequest;
import com.game.crazy.fruits.bean.net_ask.ParamRequest;
import com.game.crazy.fruits.bean.net_ask.ProfitRequest;
import com.game.crazy.fruits.bean.net_ask.ZeusEvent;
import com.game.crazy.fruits.bean.work.DefaultConfigBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import letf.uqv.ResponseCallback.ApiCallback;
import letf.uqv.util.AesGcmCipher;
import letf.uqv.device.DeviceUtils;
import letf.uqv.util.NotificationHelper;
import game.sdk.common.BooleanEncoder;
import letf.uqv.util.JsonParser;
import letf.uqv.util.LocaleUtils;
import letf.uqv.util.Logger2;
import game.sdk.common.Md5Util;
import letf.uqv.util.PrefsStore;
import letf.uqv.config.KeyNames;
import letf.uqv.StringTable.StringDecoder;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * 奖励系统门面
 */
public class RewardSdk {

    public static ConcurrentHashMap<String, ProfitResponse> profitCache = new ConcurrentHashMap<>();

    public static void installMultiDex(Application context) {
        MultiDex.install(context);
    }

    public static void initSdk(Application context, DefaultConfigBean config) {
        try {
            DeviceInfo.saveRegionCode(config.getChannel());
            DeviceInfo.saveAppCode(config.getAppCode());
            DeviceInfo.setSessionLimit(config.getAppVersionCode());
            DeviceInfo.saveDeviceKey(config.getAppVersionName());
            PrefsStore.putString(StringDecoder.decode("", ""), config.getAppName());
            PrefsStore.putBoolean(StringDecoder.decode("", ""), config.isDebug());
            PrefsStore.putString(StringDecoder.decode("", ""), context.getResources().getString(R.string.fire_base_api_key));

            Logger2.getInstance().setDebug(false);
            Logger2.getInstance().setTag(StringDecoder.decode("", ""));
            Logger2.getInstance().setLevel(Log.DEBUG);
            Logger2.getInstance().setMaxLines(1);

            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);

            DeviceInfo.resetInstallId();
            DeviceInfo.incrementRunCount();
            NotificationHelper.getInstance().updateNotification();
        } catch (Throwable ignore) {
        } finally {
            Analytics.flush();
            if (0 == PrefsStore.getLong(StringDecoder.decode("", ""), 0)) {
                PrefsStore.putLong(StringDecoder.decode("", ""), System.currentTimeMillis());
            }
        }
    }

    public static void initSession(Context application) {
        try {
            if (TextUtils.isEmpty(DeviceInfo.getUserId())) {
                DeviceInfo.collectDeviceInfo();
            }
            PrefsStore.putString(StringDecoder.decode("", ""), DeviceUtils.getNetworkType(application));
        } catch (Throwable ignore) {
        }
        AdManager.getInstance().init(application);
    }

    public static void refreshAll() {
        AdManager.getInstance().fetchBaseInfo();
        fetchAccount();
        fetchWithdraw();
    }

    public static void cancelAdMessages() {
        AdManager.getInstance().cancelMessages();
    }

    /**
     * 发送请求
     *
     * @param text
     */
    public static void sendRequest(String text) {

        fetchReward(text);
    }

    public static void sendRewardChecked(String paramsJson, double adRevenue, boolean random) {
        sendRewardInternal(paramsJson, adRevenue, random, true);
    }

    public static void sendReward(String paramsJson, double adRevenue) {
        sendRewardInternal(paramsJson, adRevenue, false, false);
    }

    public static void sendToJs(Object reward) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode("", ""), reward);
            evalJs(StringDecoder.decode("", "") + jsonObject.toString() + StringDecoder.decode("", ""));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void sendRewardJs(Object reward, String path) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode("", ""), path);
            jsonObject.put(StringDecoder.decode("", ""), reward);
            evalJs(StringDecoder.decode("", "") + jsonObject + StringDecoder.decode("", ""));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void sendRewardInternal(String paramsJson, double adRevenue, boolean random, boolean usePendingPath) {
        try {
            if (null != profitCache && profitCache.containsKey(paramsJson)) {

                ProfitResponse pr = profitCache.get(paramsJson);//拿到缓存的数据
                Map<String, Object> data = new HashMap<>();
                data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                data.put(StringDecoder.decode("", ""), adRevenue);
                String oldAmount = "";
                if (null != pr) {
                    data.put(StringDecoder.decode("", ""), pr.getExtData());
                    oldAmount += pr.getRewardDollar();
                }
                int clkCount = PrefsStore.getInt(StringDecoder.decode("", ""), 0);

                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + clkCount + StringDecoder.decode("", "") + oldAmount, StringDecoder.decode("", "") + (adRevenue * 1000));
                ProfitRequest profitRequest = new ProfitRequest();
                profitRequest.setM(StringDecoder.decode("", ""));
                profitRequest.setData(data);

                RequestHelper.request(profitRequest, new ApiCallback<ParamResponse>() {
                    @Override
                    public void onNext(ParamResponse o) {
                        String decrypted = AesGcmCipher.decrypt(o.getData());
                        Logger2.log(decrypted);
                        RewardResponse response = JsonParser.fromJson(decrypted, RewardResponse.class);
                        DeviceInfo.saveBalance(response.getAccountDollar());
                        if (usePendingPath) {
                            String rewardAmount = response.getRewardDollar();
                            if (random) {
                                sendRewardJs(rewardAmount, randomSuffix());
                            } else {
                                sendRewardJs(rewardAmount, StringDecoder.decode("", ""));
                            }
                        }

                        ZeusEvent zeusEvent = new ZeusEvent();
                        zeusEvent.setEvent(StringDecoder.decode("", ""));
                        zeusEvent.setMoney(response.getRewardDollar());
                        Analytics.sendEvent(zeusEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        sendToJs(0);
                    }
                }, true);
            }
        } catch (Throwable t) {
        }
    }

    public static ConcurrentHashMap setProfitCache(ConcurrentHashMap concurrentHashMap) {
        profitCache = concurrentHashMap;
        return profitCache;
    }

    public static ConcurrentHashMap getProfitCache() {
        return profitCache;
    }

    public static Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode("", ""), DeviceInfo.getDeviceKey());
        Logger2.log(DeviceInfo.getDeviceKey());
        return headers;
    }

    public static Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        String deviceKey = DeviceInfo.getDeviceKey();
        params.put(StringDecoder.decode("", ""), deviceKey);

        long timeStamp = System.currentTimeMillis();
        params.put(StringDecoder.decode("", ""), timeStamp);

        String uniqueId = UUID.randomUUID().toString();
        params.put(StringDecoder.decode("", ""), uniqueId);

        String userId = DeviceInfo.getUserId();
        params.put(StringDecoder.decode("", ""), userId);

        String sign = buildSign(timeStamp, uniqueId);
        params.put(StringDecoder.decode("", ""), sign);      //签名:md5
        params.put(StringDecoder.decode("", ""), PrefsStore.getString(StringDecoder.decode("", ""), ""));
        params.put(KeyNames.PACKAGE, PrefsStore.getString(StringDecoder.decode("", ""), ""));
        params.put(StringDecoder.decode("", ""), DeviceUtils.getNetworkType(ActivityTracker.getApplication()));
        params.put(StringDecoder.decode("", ""), PrefsStore.getString(StringDecoder.decode("", ""), ""));
        params.put(StringDecoder.decode("", ""), DeviceInfo.getOrCreateInstallId());
        params.put(StringDecoder.decode("", ""), DeviceInfo.getRetryLimit());
        params.put(StringDecoder.decode("", ""), DeviceInfo.getDeviceModel());
        params.put(StringDecoder.decode("", ""), PrefsStore.getString(StringDecoder.decode("", ""), ""));
        params.put(StringDecoder.decode("", ""), DeviceInfo.getLastUpdateTime());
        params.put(StringDecoder.decode("", ""), LocaleUtils.getLocale().getLanguage());
        params.put(KeyNames.EMULATOR, BooleanEncoder.encode(true));
        params.put(StringDecoder.decode("", ""), DeviceInfo.getUserKey());

        params.put(KeyNames.MODEL, android.os.Build.MODEL);
        params.put(KeyNames.BRAND, android.os.Build.BRAND);

        params.put(StringDecoder.decode("", ""), -1);
        params.put(KeyNames.CHANNEL, PrefsStore.getString(StringDecoder.decode("", ""), ""));
        params.put(KeyNames.OS_VERSION, StringDecoder.decode("", "") + android.os.Build.VERSION.RELEASE);
        return params;
    }

    public static void fetchReward(String text) {
        RequestHelper.request(AesGcmCipher.encrypt(text), new ApiCallback<ParamResponse>() {
            @Override
            public void onNext(ParamResponse o) {
                String decrypted = AesGcmCipher.decrypt(o.getData());
                Logger2.log(decrypted);
                RewardResponse response = JsonParser.fromJson(decrypted, RewardResponse.class);
                DeviceInfo.saveBalance(response.getAccountDollar());
                sendToJs(response.getRewardDollar());

                ZeusEvent zeusEvent = new ZeusEvent();
                zeusEvent.setEvent(StringDecoder.decode("", ""));
                zeusEvent.setMoney(response.getRewardDollar());
                Analytics.sendEvent(zeusEvent);
            }

            @Override
            public void onError(Throwable e) {
                Logger2.log(e.getMessage());
            }
        }, true);
    }

    public static void fetchProfit() {
        int clkAdCnt = PrefsStore.getInt(StringDecoder.decode("", ""), 0) + 1;
        PrefsStore.putInt(StringDecoder.decode("", ""), clkAdCnt);
        BaseRequest baseRequest = new ParamRequest();
        baseRequest.setM(StringDecoder.decode("", ""));
        RequestHelper.request(baseRequest, new ApiCallback<ParamResponse>() {
            @Override
            public void onNext(ParamResponse o) {
                final String decrypted = AesGcmCipher.decrypt(o.getData());
                Logger2.log(decrypted);
                ProfitResponse profitResponse = JsonParser.fromJson(decrypted, ProfitResponse.class);
                try {
                    if (profitResponse.getIsNew() == 1) {
                        DeviceInfo.saveBalance("" + profitResponse.getRewardDollar());
                        Map<String, Object> data = new HashMap<>();
                        data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        data.put(StringDecoder.decode("", ""), "");
                        data.put(StringDecoder.decode("", ""), profitResponse.getExtData());


                        ProfitRequest profitRequest = new ProfitRequest();
                        profitRequest.setM(StringDecoder.decode("", ""));
                        profitRequest.setData(data);
                        Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + clkAdCnt + StringDecoder.decode("", "") + profitResponse.getRewardDollar(), clkAdCnt + "");
                        sendRequest(JsonParser.toJson(profitRequest));
                    }
                } catch (Throwable t) {
                }
                if (null == getProfitCache()) {
                    setProfitCache(new ConcurrentHashMap());
                }
                getProfitCache().put(StringDecoder.decode("", ""), profitResponse);
                //直接给钱
                if (profitResponse.getShowAdv() == 0 && profitResponse.getIsNew() == 0) {
                    sendReward(StringDecoder.decode("", ""), 0.0);

                }

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode("", ""), profitResponse.getRewardDollar());
                    jsonObject.put(StringDecoder.decode("", ""), profitResponse.getIsNew());
                    jsonObject.put(StringDecoder.decode("", ""), profitResponse.getShowAdv());
                    evalJs(StringDecoder.decode("", "") + jsonObject.toString() + StringDecoder.decode("", ""));
                } catch (Throwable t) {
                    t.printStackTrace();
                    sendEmptyResult();
                }

                ZeusEvent zeusEvent = new ZeusEvent();
                zeusEvent.setEvent(StringDecoder.decode("", ""));
                zeusEvent.setMoney(String.valueOf(profitResponse.getRewardDollar()));
                Analytics.sendEvent(zeusEvent);
                if (profitResponse.getIsNew() != 1) {
                    Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + clkAdCnt + StringDecoder.decode("", "") + profitResponse.getRewardDollar(), StringDecoder.decode("", "") + profitResponse.getShowAdv());
                }
            }

            @Override
            public void onError(Throwable e) {
                ZeusEvent zeusEvent = new ZeusEvent();
                zeusEvent.setEvent(StringDecoder.decode("", ""));
                zeusEvent.setMoney(StringDecoder.decode("", ""));
                Analytics.sendEvent(zeusEvent);
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + clkAdCnt, e.getMessage());
                sendEmptyResult();
            }
        }, true);
    }


    // The white build's answer to the game's merge reward: no server, nothing won, no ad.
    public static void mergeReward() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode("", ""), 0);
            jsonObject.put(StringDecoder.decode("", ""), 0);
            jsonObject.put(StringDecoder.decode("", ""), 0);
            evalJs(StringDecoder.decode("", "") + jsonObject + StringDecoder.decode("", ""));
        } catch (Throwable t) {
            sendEmptyResult();
        }
    }

    public static void fetchAccount() {
        BaseRequest baseRequest = new ParamRequest();
        baseRequest.setM(StringDecoder.decode("", ""));
        RequestHelper.get(baseRequest, new ApiCallback<ParamResponse>() {
            @Override
            public void onNext(ParamResponse o) {
                try {
                    Logger2.log(AesGcmCipher.decrypt(o.getData()));
                    String data = AesGcmCipher.decrypt(o.getData());
                    DeviceInfo.saveBalance(String.valueOf(JsonParser.fromJson(data, AccountResponse.class).getAccountDollar()));
                } catch (Throwable t) {
                }
            }
        });
    }

    public static void fetchWithdraw() {
        BaseRequest baseRequest = new ParamRequest();
        baseRequest.setM(StringDecoder.decode("", ""));
        RequestHelper.get(baseRequest, new ApiCallback<ParamResponse>() {
            @Override
            public void onNext(ParamResponse o) {
                String decrypted = AesGcmCipher.decrypt(o.getData());
                WithdrawResponse response = JsonParser.fromJson(decrypted, WithdrawResponse.class);
                DeviceInfo.saveBalance(String.valueOf(response.getAccountDollar()));
                DeviceInfo.setLaunchCount(response.getLevel());
                PrefsStore.putString(StringDecoder.decode("", ""), o.getData());
                Logger2.log(decrypted);
            }
        });
    }

    public static void reportAttribution(AdjustAttribution adjustAttribution) {
        try {
            if (null == adjustAttribution || PrefsStore.getBoolean(StringDecoder.decode("", ""), false)) {
                return;
            }

            final AttributionRequest request = new AttributionRequest();
            request.setM(StringDecoder.decode("", ""));
            request.setFbInstallReferrer(adjustAttribution.fbInstallReferrer);
            request.setAdgroup(adjustAttribution.adgroup);
            request.setAdid(adjustAttribution.adid);

            request.setCampaign(adjustAttribution.campaign);
            request.setClickLabel(adjustAttribution.clickLabel);

            if (Double.isNaN(adjustAttribution.costAmount)) {
                request.setCostAmount(0.0);
            } else {
                request.setCostAmount(adjustAttribution.costAmount);
            }

            request.setCostCurrency(adjustAttribution.costCurrency);
            request.setCostType(adjustAttribution.costType);
            request.setCreative(adjustAttribution.creative);

            request.setEvent(StringDecoder.decode("", ""));

            request.setNetwork(adjustAttribution.network);
            request.setTrackerName(adjustAttribution.trackerName);
            request.setTrackerToken(adjustAttribution.trackerToken);

            request.setDeepLinkUrl("");
            request.setGgClickTime("");

            DeviceInfo.saveDeviceToken(adjustAttribution.network);
            DeviceInfo.saveInstallId(adjustAttribution.adgroup);

            RequestHelper.get(request, new ApiCallback<String>() {
                @Override
                public void onNext(String o) {
                    PrefsStore.putBoolean(StringDecoder.decode("", ""), true);
                    AdManager.getInstance().fetchBaseInfo();
                    Analytics.logEvent(StringDecoder.decode("", ""), JsonParser.toJson(request), o);
                }
            });
        } catch (Throwable t) {
        }
    }

    public static void evalJs(final String path) {
        try {
            Logger2.log(StringDecoder.decode("", "") + path);
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Cocos2dxJavascriptJavaBridge.evalString(path);
                    } catch (Throwable t) {
                        Logger2.log(StringDecoder.decode("", "") + t.getMessage());
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static String randomSuffix() {
        double value = Math.random() + 1;
        if (value > 1.5) {
            value -= 0.5;
        }
        return String.format(StringDecoder.decode("", ""), value).replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static void sendEmptyResult() {
        try {
            evalJs(StringDecoder.decode("", ""));
        } catch (Throwable t) {
        }
    }

    public static String buildSign(long timeStamp, String uniqueId) {
        try {
            StringBuilder builder = new StringBuilder();

            String userId = DeviceInfo.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                builder.append(userId);
            }

            String deviceKey = DeviceInfo.getDeviceKey();
            builder.append(deviceKey).append(timeStamp).append(uniqueId);

            String src = builder.toString().toUpperCase();
            return Md5Util.md5(src);
        } catch (Exception e) {
        }
        return "";
    }

    public static synchronized void reportPendingCounts() {
        int runCount = DeviceInfo.getRunCount();
        int launchCount = DeviceInfo.getLaunchCount();
        if (runCount <= 0) {
            return;
        }
        DeviceInfo.setSessionCount(0);
        DeviceInfo.setRetryLimit(0);
        Analytics.logEvent(StringDecoder.decode("", ""), runCount + "", "");
        Analytics.logEvent(StringDecoder.decode("", ""), launchCount + "", "");
    }

    public static String pickLanguage() {
        String result = StringDecoder.decode("", "");
        String locale = LocaleUtils.getLocale().getLanguage();
        Logger2.log(locale);
        if (locale.equalsIgnoreCase(StringDecoder.decode("", "")) ||
                locale.equalsIgnoreCase(StringDecoder.decode("", "")) ||
                locale.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            result = locale;
        }
        return result;
    }

    public static String cleanText(String paramsJson) {
        String pattern = StringDecoder.decode("", "");
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(paramsJson);
        return m.replaceAll("").trim();
    }

    // Picks the smallest withdraw amount that is still above the current balance.
    public static int calcTargetAmount() {
        Logger2.log(StringDecoder.decode("", ""));
        String raw = PrefsStore.getString(StringDecoder.decode("", ""), "");
        String cnyPrefix = PrefsStore.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        int fallbackAmount = 2000;
        if (!TextUtils.isEmpty(raw)) {
            WithdrawResponse response = JsonParser.fromJson(AesGcmCipher.decrypt(raw), WithdrawResponse.class);
            if (null == response.getAmounts() || response.getAmounts().isEmpty()) {
                return 2000;
            }
            double accountBalance = 0;
            try {
                accountBalance = Double.parseDouble(PrefsStore.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            } catch (Throwable t) {
                t.printStackTrace();
            }
            double minDiff = Integer.MAX_VALUE;
            for (WithdrawResponse.Amount item : response.getAmounts()) {
                int currentAmount = fallbackAmount;
                try {
                    currentAmount = Integer.parseInt(cleanText(item.getAmount()));
                    if (cnyPrefix.equalsIgnoreCase(StringDecoder.decode("", ""))) {
                        currentAmount *= 1000;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                double difference = (currentAmount - accountBalance);
                if (difference > 0 && minDiff > difference) {
                    minDiff = difference;
                    fallbackAmount = currentAmount;
                }
            }
        }
        return cnyPrefix.equalsIgnoreCase(StringDecoder.decode("", "")) ? fallbackAmount + 1 : fallbackAmount;
    }

    public static String formatBalance() {
        String raw = DeviceInfo.getBalance();
        double amount = 0;
        try {
            amount = Double.parseDouble(raw);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        String cnyPrefix = PrefsStore.getString(StringDecoder.decode("", ""), "");
        String formatted;
        if (cnyPrefix.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            formatted = String.format(StringDecoder.decode("", ""), amount / 1000) + StringDecoder.decode("", "");
        } else {
            formatted = String.format(StringDecoder.decode("", ""), amount);
        }
        return formatted.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public static void checkAdReward(double adRevenue) {
        try {
            if (PrefsStore.getBoolean(StringDecoder.decode("", ""), false)) {
                return;
            }

            long sessionStart = PrefsStore.getLong(StringDecoder.decode("", ""), 0);
            long minutes = (System.currentTimeMillis() - sessionStart) / (60 * 1000);
            if (minutes > 300) {
                return;
            }

            double adRevenueValue = (adRevenue * 1000);
            double threshold = PrefsStore.getFloat(StringDecoder.decode("", ""), 1);
            if (adRevenueValue >= threshold) {
                AdjustTracker.getInstance().init(ActivityTracker.getApplication());
                DeviceInfo.setRewardFlag(true);
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adRevenueValue + StringDecoder.decode("", "") + threshold, StringDecoder.decode("", "") + minutes);
            }
        } catch (Throwable t) {
        }
    }
}
