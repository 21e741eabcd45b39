/*
 * Wraps AppLovin MAX for one interstitial and one rewarded ad: it resolves placements from
 * encrypted ad-source configuration, keeps one ad object of each format, and shows whichever the
 * caller or a revenue comparison picks. Configuration flows from fetchBaseInfo, or its PrefsStore
 * fallback, into parseBaseInfo, which posts message 256 so fetchAdSources requests each location's
 * source on a background task and caches the decrypted result in the static placements map. After
 * initAppLovin's callback, messages 257 and 258 start the loads, and the listeners post those same
 * messages after hides, display failures and load failures, keeping each format reloaded. Outcomes
 * go to Analytics, and RewardSdk.sendToJs(0) tells the JavaScript side when a requested show
 * cannot complete.
 */
package letf.uqv.net;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.game.crazy.fruits.bean.net_answer.AdSouceResponse;
import com.game.crazy.fruits.bean.net_answer.BaseInfoResponse;
import com.game.crazy.fruits.bean.net_answer.SourceInfo;
import com.game.crazy.fruits.bean.net_answer.ZeusResponse;
import com.game.crazy.fruits.bean.net_ask.AdSouceRequest;
import com.game.crazy.fruits.bean.net_ask.BaseInfoRequest;
import com.game.crazy.fruits.bean.net_ask.ReportRequest;
import com.game.crazy.fruits.bean.net_ask.ReqestObject;
import com.game.crazy.fruits.bean.work.BILocation;
import com.game.crazy.fruits.bean.work.TopOnPlacement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import letf.uqv.ResponseCallback.ApiCallback;
import letf.uqv.util.AesGcmCipher;
import letf.uqv.constants.ReportKeys;
import letf.uqv.constants.ReportType;
import letf.uqv.StringTable.StringDecoder;
import letf.uqv.util.BackgroundTask;
import letf.uqv.util.JsonParser;
import letf.uqv.util.Logger2;
import letf.uqv.util.PrefsStore;

public class AdManager {

    /**
     * Static holders for the current rewarded and interstitial ad objects; they start null, so the
     * methods below create the AtomicReference lazily before use, and callers must check both the
     * holder and its content.
     */
    public static AtomicReference<MaxRewardedAd> rewardedAdRef;
    public static AtomicReference<MaxInterstitialAd> interstitialAdRef;

    /**
     * Created lazily by getInstance; being public and static, it can also be read or replaced
     * directly.
     */
    public static AdManager instance;

    /**
     * Set to true only inside the SDK initialization callback, so initAppLovin's early return
     * blocks a repeat call only after the first initialization has finished.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Last parsed base configuration, assigned by parseBaseInfo before any of its fields are read;
     * it stays null until a parse produces an object.
     */
    public static BaseInfoResponse baseInfo = null;

    /**
     * Placement per key, seeded by loadPlacements with built-in sources and then by cachePlacement
     * with stored or fetched ones; a later put for the same key replaces the earlier entry, while
     * a failed parse never removes one.
     */
    public static ConcurrentHashMap<String, TopOnPlacement> placements = new ConcurrentHashMap<>(8);

    /**
     * Listeners currently attached to the ads; each load or show creates a fresh one, which resets
     * its once-only flags and, for the rewarded listener, its start time.
     */
    public InterstitialListener interstitialListener;
    public RewardedListener rewardedListener;
    /**
     * Most recently loaded MaxAd per target value, written by the listeners' onAdLoaded and read
     * by pickBestAd to compare revenue; entries are overwritten by the next load rather than
     * removed after a show.
     */
    public ConcurrentHashMap<String, MaxAd> adCache = new ConcurrentHashMap<>();

    // 256: fetch ad sources, 257: reload rewarded, 258: reload interstitial, 259: reward callback
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so loads and the ad-source fetch start on the UI thread
        // whichever thread posted the message.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 256:
                    try {
                        // The cast is unchecked; a wrong object type or any failure while starting
                        // the fetch is swallowed by the catch, so message 256 then does nothing.
                        List<BILocation> locations = (List<BILocation>) msg.obj;
                        delegateFetchAdSources(AdManager.this, locations);
                        break;
                    } catch (Throwable th) {
                        break;
                    }
                case 257:
                    // Dropping the other queued 257 messages, including delayed retries, collapses
                    // a burst of reload requests into this single load.
                    getHandler(AdManager.this).removeMessages(257);
                    delegateLoadRewarded(AdManager.this, StringDecoder.decode("", ""));
                    break;
                case 258:
                    // Same collapsing as for 257, applied to pending interstitial reloads.
                    getHandler(AdManager.this).removeMessages(258);
                    delegateLoadInterstitial(AdManager.this, StringDecoder.decode("", ""));
                    break;
                case 259:
                    // Sends a reward with a revenue value of 0.0 rather than an ad's revenue.
                    RewardSdk.sendReward(StringDecoder.decode("", ""), 0.0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The static delegate methods below each forward to one instance method or field of the given
     * AdManager, which the inner listener classes and anonymous callbacks use to reach it.
     */
    public static void delegateLoadInterstitial(AdManager adManager, String placementKey) {
        adManager.loadInterstitial(placementKey);
    }

    public static void delegateLogAdCount(AdManager adManager) {
        adManager.logAdCount();
    }

    public static Handler getHandler(AdManager adManager) {
        return adManager.handler;
    }

    public static void delegateFetchAdSources(AdManager adManager, List locationInfoList) {
        adManager.fetchAdSources(locationInfoList);
    }

    public static String delegateDescribeError(AdManager adManager, MaxError error) {
        return adManager.describeError(error);
    }

    /**
     * Double-checked locking on the class object creates the shared instance on the first call and
     * returns the same one afterwards.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public static void delegateCachePlacement(AdManager adManager, String key, String sourceInfo) {
        adManager.cachePlacement(key, sourceInfo);
    }

    public static AtomicBoolean getInitialized() {
        return initialized;
    }

    public static void delegateParseBaseInfo(AdManager adManager, String value) {
        adManager.parseBaseInfo(value);
    }

    public static void delegateLoadRewarded(AdManager adManager, String placementKey) {
        adManager.loadRewarded(placementKey);
    }

    public static ConcurrentHashMap getAdCache(AdManager adManager) {
        return adManager.adCache;
    }

    public static Map delegateBuildExtendParams(AdManager adManager, String k, String v, String tag, String id, MaxAd maxAd) {
        return adManager.buildExtendParams(k, v, tag, id, maxAd);
    }

    public static Map delegateBuildExtendMap(AdManager adManager, String action, String tt, String tag, String id, MaxAd maxAd, long latencyTime) {
        return adManager.buildExtendMap(action, tt, tag, id, maxAd, latencyTime);
    }

    /**
     * Replaces the whole cache and returns the new map; the listeners call it when the cache field
     * has been set to null.
     */
    public static ConcurrentHashMap setAdCache(AdManager adManager, ConcurrentHashMap map) {
        adManager.adCache = map;
        return map;
    }

    /**
     * Requests the base configuration; on success the payload is parsed and then persisted as
     * received, and on a network error the last persisted payload is parsed instead, so an empty
     * store on a first failed launch leaves the configuration unset because parseBaseInfo ignores
     * empty input.
     */
    public void fetchBaseInfo() {
        BaseInfoRequest request = new BaseInfoRequest();
        request.setM(StringDecoder.decode("", ""));
        RequestHelper.get(request, new ApiCallback<ZeusResponse>() {
            @Override
            public void onNext(ZeusResponse response) {
                String data = response.getData();
                Logger2.log(data);
                delegateParseBaseInfo(AdManager.this, data);
                PrefsStore.putString(StringDecoder.decode("", ""), data);
            }

            @Override
            public void onError(Throwable error) {
                String data = PrefsStore.getString(StringDecoder.decode("", ""), "");
                Logger2.log(data);
                delegateParseBaseInfo(AdManager.this, data);
            }
        });
    }

    /**
     * Stores a placement under key only when parsing yields one, so a null, empty or unparseable
     * value keeps whatever placement the key already had.
     */
    public final void cachePlacement(String key, String sourceInfo) {
        if (placements == null) {
            placements = new ConcurrentHashMap<>();
        }
        String value = sourceInfo == null ? "" : sourceInfo;
        Logger2.log(StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + sourceInfo);
        TopOnPlacement placement = parsePlacement(value);
        if (placement != null) {
            placements.put(key, placement);
        }
    }

    /**
     * Decrypts with AesGcmCipher, parses AdSouceResponse JSON and builds a placement from the
     * first SourceInfo only. It returns null for empty input, an empty decryption, a missing or
     * empty source list, or an empty codeId; any exception is logged with the raw value and also
     * yields null. The placement also carries the response's target, which the listeners read for
     * reports and cache keys.
     */
    public final TopOnPlacement parsePlacement(String sourceInfo) {
        if (TextUtils.isEmpty(sourceInfo)) {
            return null;
        }
        try {
            String decrypted = AesGcmCipher.decrypt(sourceInfo);
            if (!TextUtils.isEmpty(decrypted)) {

                AdSouceResponse response = JsonParser.fromJson(decrypted, AdSouceResponse.class);

                List<SourceInfo> sourceInfoList = null;
                if (response != null) {
                    sourceInfoList = response.getSourceInfoList();
                }
                if (sourceInfoList != null && sourceInfoList.size() > 0) {
                    SourceInfo info = sourceInfoList.get(0);
                    String codeId = info.getCodeId();
                    String sourceType = info.getSourceType();
                    String id = info.getId();
                    if (!TextUtils.isEmpty(codeId)) {
                        TopOnPlacement topOnPlacement = new TopOnPlacement();
                        topOnPlacement.setPlacementId(codeId);
                        topOnPlacement.setSourceType(sourceType);
                        topOnPlacement.setId(id);
                        topOnPlacement.setTarget(response.getTarget());
                        return topOnPlacement;
                    }
                }
            }
        } catch (Throwable th) {
            Analytics.logEvent(StringDecoder.decode("", ""), sourceInfo, th.getMessage());
        }
        return null;
    }

    /**
     * Seeds placements from two built-in encrypted sources, then overlays the two values last
     * persisted in PrefsStore, so where a stored source uses the same key as a built-in one the
     * stored placement wins. If either stored value is empty it starts fetchBaseInfo, which
     * finishes asynchronously, so the cachePlacement calls below only see what was already stored.
     */
    public final void loadPlacements() {
        String firstSource = StringDecoder.decode("", "");
        String secondSource = StringDecoder.decode("", "");
        TopOnPlacement firstPlacement = parsePlacement(firstSource);
        if (placements == null) {
            placements = new ConcurrentHashMap<>();
        }
        if (firstPlacement != null) {
            Logger2.log(firstPlacement.getPlacementId());
            placements.put(StringDecoder.decode("", ""), firstPlacement);
        }
        TopOnPlacement secondPlacement = parsePlacement(secondSource);
        if (secondPlacement != null) {
            Logger2.log(secondPlacement.getPlacementId());
            placements.put(StringDecoder.decode("", ""), secondPlacement);
        }

        String firstStored = PrefsStore.getString(StringDecoder.decode("", ""), "");
        String secondStored = PrefsStore.getString(StringDecoder.decode("", ""), "");

        // Both stored values must be present to skip the network fetch; one empty value is enough
        // to start it.
        if (TextUtils.isEmpty(firstStored) || TextUtils.isEmpty(secondStored)) {
            fetchBaseInfo();
        }

        cachePlacement(StringDecoder.decode("", ""), firstStored);
        cachePlacement(StringDecoder.decode("", ""), secondStored);
    }

    /**
     * Reads the persisted counter, 0 when absent, and logs it both inside the event label and as
     * the value.
     */
    public final void logAdCount() {
        int count = PrefsStore.getInt(StringDecoder.decode("", ""), 0);
        Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + count, "" + count);
    }

    /**
     * Compares the two cached ads by revenue and returns a map whose key 1 holds the winning ad
     * key, empty when neither format qualifies, and whose key 2 holds a text summary of the
     * candidates. A format whose ad object is missing triggers its load and is left out of the
     * summary; one that exists but is not ready, or has no cached MaxAd, is noted in the summary
     * and cannot win.
     */
    public final Map<Integer, String> pickBestAd() {
        Map<Integer, String> result = new HashMap<>();
        String bestKey = "";
        StringBuilder summary = new StringBuilder();
        try {
            if (adCache == null) {
                adCache = new ConcurrentHashMap<>();
            }
            if (rewardedAdRef == null) {
                rewardedAdRef = new AtomicReference<>();
            }
            if (interstitialAdRef == null) {
                interstitialAdRef = new AtomicReference<>();
            }
            List<String> validKeys = new ArrayList<>();
            validKeys.add(StringDecoder.decode("", ""));
            validKeys.add(StringDecoder.decode("", ""));
            // Starting at 0.0 with the interstitial test using >= and the rewarded test using >, a
            // ready interstitial with zero revenue can still win while a rewarded ad must earn
            // more than zero. On a tie the interstitial branch takes the key: with both at 0.002
            // the interstitial wins whichever key is visited first.
            double bestRevenue = 0.0;

            for (String key : validKeys) {
                MaxAd cachedAd = adCache.get(key);
                if (key.equals(StringDecoder.decode("", ""))) {
                    if (interstitialAdRef.get() == null) {
                        loadInterstitial(StringDecoder.decode("", ""));
                        continue;
                    }
                    if (interstitialAdRef.get().isReady() && cachedAd != null) {
                        double revenue = cachedAd.getRevenue();
                        if (revenue >= bestRevenue) {
                            bestKey = key;
                            bestRevenue = revenue;
                        }
                        // Revenue is written multiplied by 1000, so 0.002 appears as 2.0.
                        summary.append(StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + cachedAd.getAdUnitId() + StringDecoder.decode("", "") + revenue * 1000.0 + StringDecoder.decode("", ""));
                        continue;
                    }
                    summary.append(StringDecoder.decode("", "") + key + StringDecoder.decode("", ""));
                    continue;
                }
                if (rewardedAdRef.get() == null) {
                    loadRewarded(StringDecoder.decode("", ""));
                    continue;
                }
                if (rewardedAdRef.get().isReady() && cachedAd != null) {
                    if (cachedAd.getRevenue() > bestRevenue) {
                        bestRevenue = cachedAd.getRevenue();
                        bestKey = key;
                    }
                    summary.append(StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + cachedAd.getAdUnitId() + StringDecoder.decode("", "") + cachedAd.getRevenue() * 1000.0 + StringDecoder.decode("", ""));
                    continue;
                }
                summary.append(StringDecoder.decode("", "") + key + StringDecoder.decode("", ""));
            }
        } catch (Throwable e) {
        }

        // An exception inside the loop is swallowed above, so this event and the result still
        // reflect the candidates examined before it.
        Analytics.logEvent(StringDecoder.decode("", ""), bestKey, summary.toString());

        result.put(1, bestKey);
        result.put(2, summary.toString());
        return result;
    }

    /**
     * Creates a fresh MaxInterstitialAd for the placement on the current activity and starts
     * loading it with a listener whose reward flag is false. If the current activity cannot be
     * obtained it retries through message 258 after 2000 ms; a missing placement is only logged,
     * with no retry.
     */
    public final void loadInterstitial(String placementKey) {
        Logger2.log(StringDecoder.decode("", ""));
        Activity activity;
        try {
            activity = ActivityTracker.getCurrentActivity();
        } catch (Exception error) {
            error.printStackTrace();
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), error.getMessage());
            handler.sendEmptyMessageDelayed(258, 2000L);
            return;
        }
        if (interstitialAdRef == null) {
            interstitialAdRef = new AtomicReference<>();
        }
        TopOnPlacement placement = getPlacement(placementKey);
        if (placement != null) {
            Analytics.logEvent(StringDecoder.decode("", ""), placementKey, placement.getPlacementId());
            // The previous ad is destroyed before the reference is overwritten, so a ready but
            // unshown interstitial is discarded on every reload.
            if (interstitialAdRef.get() != null) {
                interstitialAdRef.get().destroy();
            }
            interstitialAdRef.set(new MaxInterstitialAd(placement.getPlacementId(), activity));
            interstitialListener = new InterstitialListener(placement, false);
            interstitialAdRef.get().setListener(interstitialListener);
            interstitialAdRef.get().loadAd();
        } else {
            Logger2.log(placementKey + StringDecoder.decode("", ""));
            Analytics.logEvent(StringDecoder.decode("", ""), placementKey, StringDecoder.decode("", ""));
        }
    }

    /**
     * Builds one text from the error code, message and mediated network code and message, then
     * appends the waterfall's name, test name and latency and, for each network response, its
     * network, latency, credentials and error. It returns early when there is no waterfall or no
     * responses; a failure midway keeps the text built so far plus the exception message, and with
     * a null error the text holds only that exception part.
     */
    public final String describeError(MaxError error) {
        StringBuilder builder = new StringBuilder("");
        try {
            builder = new StringBuilder(StringDecoder.decode("", "") + error.getCode() + StringDecoder.decode("", "") + error.getMessage() + StringDecoder.decode("", "") + error.getMediatedNetworkErrorCode() + StringDecoder.decode("", "") + error.getMediatedNetworkErrorMessage());
            MaxAdWaterfallInfo waterfallInfo = error.getWaterfall();
            if (waterfallInfo == null) {
                return builder.toString();
            }
            builder.append(StringDecoder.decode("", ""));
            builder.append(waterfallInfo.getName());
            builder.append(StringDecoder.decode("", ""));
            builder.append(waterfallInfo.getTestName());
            builder.append(StringDecoder.decode("", ""));
            builder.append(waterfallInfo.getLatencyMillis());
            List<MaxNetworkResponseInfo> responseInfoList = waterfallInfo.getNetworkResponses();
            if (responseInfoList == null || responseInfoList.isEmpty()) {
                return builder.toString();
            }
            for (MaxNetworkResponseInfo responseInfo : responseInfoList) {
                builder.append(StringDecoder.decode("", ""));
                builder.append(responseInfo.getMediatedNetwork());
                builder.append(StringDecoder.decode("", ""));
                builder.append(responseInfo.getLatencyMillis());
                builder.append(StringDecoder.decode("", ""));
                builder.append(responseInfo.getCredentials());
                builder.append(StringDecoder.decode("", ""));
                builder.append(StringDecoder.decode("", ""));
                builder.append(responseInfo.getError());
            }
        } catch (Throwable t) {
            t.printStackTrace();
            builder.append(StringDecoder.decode("", ""));
            builder.append(t.getMessage());
        }
        return builder.toString();
    }

    /**
     * Shows the ad held in interstitialAdRef, passing reportFailures to its listener as the
     * reward-flow flag, and returns true only when showAd was called. A request event is reported
     * first; with no ad object it starts a load and returns false, and with an unready ad it posts
     * 258 for a reload and reports that state.
     */
    public boolean showRewarded(boolean reportFailures) {
        boolean shown = false;
        try {
            // A missing placement returns false before any report is sent.
            TopOnPlacement placement = getPlacement(StringDecoder.decode("", ""));
            if (placement == null) {
                return false;
            }
            ReportRequest request = new ReportRequest();
            request.setExtendParam(buildExtendParams(StringDecoder.decode("", ""), StringDecoder.decode("", ""), placement.getSourceType(), placement.getId(), null));
            request.setTarget(placement.getTarget());
            Analytics.report(request);
            if (interstitialAdRef == null) {
                interstitialAdRef = new AtomicReference<>();
            }
            // No ad object yet: start a load and return false, without the counter log written by
            // the other two branches.
            if (interstitialAdRef.get() == null) {
                loadInterstitial(StringDecoder.decode("", ""));
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else {
                if (interstitialAdRef.get().isReady()) {
                    // A new listener replaces the preload one, so its once-only flags reset and
                    // failures reach the JavaScript side when reportFailures is true.
                    interstitialListener = new InterstitialListener(placement, reportFailures);
                    interstitialAdRef.get().setListener(interstitialListener);
                    interstitialAdRef.get().showAd();
                    shown = true;
                    int shownCount = PrefsStore.getInt(StringDecoder.decode("", ""), 0);
                    Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + shownCount, "" + shownCount);
                } else {
                    handler.sendEmptyMessage(258);
                    ReportRequest notReadyRequest = new ReportRequest();
                    notReadyRequest.setExtendParam(buildExtendParams(StringDecoder.decode("", ""), StringDecoder.decode("", ""), placement.getSourceType(), placement.getId(), null));
                    notReadyRequest.setTarget(placement.getTarget());
                    Analytics.report(notReadyRequest);
                    shown = false;
                }
                int adCount = PrefsStore.getInt(StringDecoder.decode("", ""), 0);
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adCount, "" + adCount);
            }
        } catch (Throwable e) {
            // An exception raised after showAd leaves shown true, so the caller can still see
            // success.
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + e.getMessage());
        }
        return shown;
    }

    /**
     * Builds the report's extend parameters: action and tt always, ad network, placement, unit,
     * revenue and precision only for a non-null maxAd, then id, a fixed value, tag and latency in
     * milliseconds. Revenue is multiplied by 1000, so 0.0015 is stored as 1.5; a HashMap is used,
     * which accepts the null values that id or tag may carry.
     */
    public final Map<String, Object> buildExtendMap(String action, String tt, String tag, String id, MaxAd maxAd, long latencyTime) {
        Map<String, Object> extendMap = new HashMap<>();
        extendMap.put(StringDecoder.decode("", ""), action);
        extendMap.put(StringDecoder.decode("", ""), tt);
        if (maxAd != null) {
            extendMap.put(StringDecoder.decode("", ""), maxAd.getNetworkName());
            extendMap.put(StringDecoder.decode("", ""), maxAd.getNetworkPlacement());
            extendMap.put(StringDecoder.decode("", ""), maxAd.getAdUnitId());
            extendMap.put(StringDecoder.decode("", ""), (maxAd.getRevenue() * 1000.0D));
            extendMap.put(StringDecoder.decode("", ""), maxAd.getRevenuePrecision());
        }
        extendMap.put(StringDecoder.decode("", ""), id);
        extendMap.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        extendMap.put(StringDecoder.decode("", ""), tag);
        extendMap.put(ReportKeys.LATENCY, latencyTime);
        return extendMap;
    }

    /**
     * Starts AppLovin once the flag allows it: the settings unmute ads and enable verbose logging,
     * the SDK exception handler and location collection. The SDK instance is created with the key
     * and settings before the mediation provider is set and initialization begins; the callback
     * sets the flag and posts 257 and 258 so both formats begin loading on the main thread.
     */
    public void initAppLovin(String appId, String appLovinSdkKey) {
        if (initialized.get()) {
            return;
        }
        Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") + appId + StringDecoder.decode("", "") + appLovinSdkKey);
        Logger2.log(StringDecoder.decode("", ""));
        AppLovinSdkSettings sdkSettings = new AppLovinSdkSettings(ActivityTracker.getApplication());
        sdkSettings.setMuted(false);
        sdkSettings.setVerboseLogging(true);
        sdkSettings.setExceptionHandlerEnabled(true);
        sdkSettings.setLocationCollectionEnabled(true);
        AppLovinSdk.getInstance(appLovinSdkKey, sdkSettings, ActivityTracker.getApplication());
        AppLovinSdk.getInstance(ActivityTracker.getApplication()).setMediationProvider(StringDecoder.decode("", ""));
        AppLovinSdk.initializeSdk(ActivityTracker.getApplication(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration appLovinSdkConfiguration) {
                getInitialized().set(true);
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") + appId + StringDecoder.decode("", "") + appLovinSdkKey);
                getHandler(AdManager.this).sendEmptyMessage(257);
                getHandler(AdManager.this).sendEmptyMessage(258);
                Logger2.log(StringDecoder.decode("", "") + appId + StringDecoder.decode("", "") + appLovinSdkKey);
            }
        });
    }

    /**
     * Ensures the placement map exists, then seeds it through loadPlacements, which may also start
     * fetchBaseInfo.
     */
    public void init(Context context) {
        if (placements == null) {
            placements = new ConcurrentHashMap<>(8);
        }
        loadPlacements();
    }

    /**
     * Logs the counter, asks pickBestAd for the winning key and shows that format: one key leads
     * to showRewarded(true), any other non-empty key to showInterstitial, and an empty key falls
     * back to showRewarded(true). Whenever the chosen show returns false, 0 is sent to the
     * JavaScript side.
     */
    public void showBestAd() {
        int count = PrefsStore.getInt(StringDecoder.decode("", ""), 0);
        Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + count, "" + count);

        String bestKey = pickBestAd().get(1);
        if (!TextUtils.isEmpty(bestKey)) {
            if (bestKey.equals(StringDecoder.decode("", ""))) {
                if (!showRewarded(true)) {
                    RewardSdk.sendToJs(0);
                }
            } else {
                if (!showInterstitial()) {
                    RewardSdk.sendToJs(0);
                }
            }
        } else {
            if (!showRewarded(true)) {
                RewardSdk.sendToJs(0);
            }
        }
    }

    /**
     * Decrypts and parses the base configuration, posts its location list as message 256 so the
     * ad-source fetch starts from the main thread, turns Adjust off when the app info disables it,
     * and passes the health interval to DeviceInfo as the launch limit. Empty input returns at
     * once; any decryption, parse or null-field failure is logged with the raw value and skips the
     * steps after it.
     */
    public final void parseBaseInfo(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            String decrypted = AesGcmCipher.decrypt(value);
            Logger2.logData(StringDecoder.decode("", "") + decrypted);
            baseInfo = JsonParser.fromJson(decrypted, BaseInfoResponse.class);
            List<BILocation> locationInfoList = baseInfo.getLocationInfoList();
            handler.sendMessage(Message.obtain(handler, 256, locationInfoList));
            // This only turns Adjust off; an enabled flag does not turn it back on here.
            if (!baseInfo.getAppInfo().isEnAdjust()) {
                DeviceInfo.setAdjustEnabled(false);
            }
            DeviceInfo.setLaunchLimit(baseInfo.getHealthIntervalTime());
        } catch (Throwable th) {
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value, th.getMessage());
        }
    }

    /**
     * Removes every pending message, including the delayed 2000 ms and 5000 ms retries, so reloads
     * stop until something posts again; any exception is ignored.
     */
    public void cancelMessages() {
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Throwable th) {
        }
    }

    /**
     * Synchronized so concurrent getPlacement calls do not run loadPlacements at the same time. A
     * null key is treated as empty; on a miss it reloads placements once and retries, and a second
     * miss is logged and returns null. Because fetchBaseInfo inside loadPlacements is
     * asynchronous, the retry cannot see data that fetch brings.
     */
    public synchronized TopOnPlacement getPlacement(String placementKey) {
        if (placements == null) {
            placements = new ConcurrentHashMap<>();
        }
        if (placementKey == null) {
            placementKey = "";
        }
        TopOnPlacement placement = placements.get(placementKey);
        if (placement == null) {
            loadPlacements();
            placement = placements.get(placementKey);
        }
        if (placement == null) {
            Analytics.logEvent(StringDecoder.decode("", ""), placementKey, placementKey + StringDecoder.decode("", ""));
        }
        return placement;
    }

    /**
     * Shows the ad held in rewardedAdRef with a listener that reports failures to the JavaScript
     * side, returning true only when showAd was called. It reports a request event first; with no
     * ad object it starts a load, and with an unready ad it reports that state and posts 257 for a
     * reload.
     */
    public boolean showInterstitial() {
        TopOnPlacement placement = getPlacement(StringDecoder.decode("", ""));
        boolean shown = false;
        if (placement == null) {
            return false;
        }
        final ReportRequest request = new ReportRequest();
        request.setExtendParam(buildExtendParams(StringDecoder.decode("", ""), StringDecoder.decode("", ""), placement.getSourceType(), placement.getId(), null));
        request.setTarget(placement.getTarget());
        Analytics.report(request);
        if (rewardedAdRef == null) {
            rewardedAdRef = new AtomicReference<>();
        }
        if (rewardedAdRef.get() == null) {
            loadRewarded(StringDecoder.decode("", ""));
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (rewardedAdRef.get().isReady()) {
            // The fresh listener resets the once-only flags and the start time, so latency in the
            // later reports counts from this show.
            rewardedListener = new RewardedListener(placement, true);
            rewardedAdRef.get().setListener(rewardedListener);
            rewardedAdRef.get().showAd();
            shown = true;
        } else {
            final ReportRequest notReadyRequest = new ReportRequest();
            notReadyRequest.setExtendParam(buildExtendParams(StringDecoder.decode("", ""), StringDecoder.decode("", ""), placement.getSourceType(), placement.getId(), null));
            notReadyRequest.setTarget(placement.getTarget());
            Analytics.report(notReadyRequest);
            handler.sendEmptyMessage(257);
        }
        return shown;
    }

    /**
     * Requests the ad source for each location on a BackgroundTask; with a null or empty list it
     * uses two built-in location codes. Each success persists the raw data under the location code
     * and caches a placement for it; each error falls back to the data persisted earlier, which is
     * empty on a first failure and then leaves the placement unchanged. The callbacks are
     * independent, so placements can arrive in any order.
     */
    public final void fetchAdSources(List<BILocation> locationInfoList) {
        if (locationInfoList == null || locationInfoList.isEmpty()) {
            BILocation firstLocation = new BILocation();
            firstLocation.setAdLocationCode(StringDecoder.decode("", ""));
            BILocation secondLocation = new BILocation();
            secondLocation.setAdLocationCode(StringDecoder.decode("", ""));
            // Arrays.asList gives a fixed-size list, which is only iterated here.
            locationInfoList = Arrays.asList(firstLocation, secondLocation);
        }
        List<BILocation> locations = locationInfoList;
        BackgroundTask.execute(new BackgroundTask.Work<Object>() {
            @Override
            public Object run() throws Throwable {
                try {
                    for (BILocation location : locations) {
                        // Captured per iteration so each callback stores and reads under its own
                        // location's code.
                        final String adCode = location.getAdLocationCode();
                        AdSouceRequest request = new AdSouceRequest();
                        request.setAdLocationCode(adCode);
                        request.setM(StringDecoder.decode("", ""));
                        RequestHelper.get(request, new ApiCallback<ZeusResponse>() {
                            @Override
                            public void onNext(ZeusResponse response) {
                                try {
                                    Logger2.log(JsonParser.toJson(response));
                                    String data = response.getData();
                                    PrefsStore.putString(adCode, data);
                                    delegateCachePlacement(AdManager.this, adCode, data);
                                } catch (Throwable ignored) {
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                try {
                                    String data = PrefsStore.getString(adCode, "");
                                    delegateCachePlacement(AdManager.this, adCode, data);
                                } catch (Throwable ignored) {
                                }
                            }
                        });
                    }
                } catch (Throwable th) {
                }
                return null;
            }

            @Override
            public void onResult(Object obj) {
            }
        });
    }

    /**
     * Resolves the placement before the activity, unlike loadInterstitial, then binds
     * MaxRewardedAd.getInstance for the placement id to the current activity and loads it with a
     * listener that keeps failures from the JavaScript side. An activity failure retries through
     * 257 after 2000 ms; a missing placement or a null ad is only logged.
     */
    public final void loadRewarded(String placementKey) {
        Logger2.log(StringDecoder.decode("", ""));
        TopOnPlacement placement = getPlacement(placementKey);
        Activity activity;
        try {
            activity = ActivityTracker.getCurrentActivity();
        } catch (Throwable error) {
            error.printStackTrace();
            Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), error.getMessage());
            handler.sendEmptyMessageDelayed(257, 2000L);
            return;
        }
        if (rewardedAdRef == null) {
            rewardedAdRef = new AtomicReference<>();
        }
        if (placement != null) {
            Analytics.logEvent(StringDecoder.decode("", ""), placementKey, placement.getPlacementId());
            // MaxRewardedAd.getInstance returns the SDK's shared object for an ad unit id, so
            // unlike the interstitial path nothing is destroyed before reuse.
            rewardedAdRef.set(MaxRewardedAd.getInstance(placement.getPlacementId(), activity));

            if (rewardedAdRef.get() != null) {
                rewardedListener = new RewardedListener(placement);
                rewardedAdRef.get().setListener(rewardedListener);
                rewardedAdRef.get().loadAd();
            } else {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), placementKey);
            }
        } else {
            Analytics.logEvent(StringDecoder.decode("", ""), placementKey, placementKey + StringDecoder.decode("", ""));
            Logger2.log(placementKey + StringDecoder.decode("", ""));
        }
    }

    /**
     * Same as buildExtendMap with latency 0; the interstitial listener and the pre-show request
     * reports use it.
     */
    public final Map<String, Object> buildExtendParams(String k, String v, String tag, String id, MaxAd maxAd) {
        return buildExtendMap(k, v, tag, id, maxAd, 0L);
    }

    /**
     * Reports rewarded ad events for one placement and drives the reload cycle: load failures
     * retry through 257 after 5000 ms, while hiding or a display failure reloads at once. The
     * clicked, displayed and rewarded flags make each of those reports happen at most once per
     * listener, and startTime, taken at construction, gives the latency sent with each report.
     */
    public class RewardedListener implements MaxRewardedAdListener {

        public boolean clicked = false;
        public boolean displayed = false;
        public boolean rewarded = false;
        public boolean reportFailures = false;
        public TopOnPlacement placement;
        public long startTime;

        /**
         * Used for preloading, so reportFailures stays false and load or display failures do not
         * reach the JavaScript side.
         */
        public RewardedListener(TopOnPlacement placement) {
            this.placement = placement;
            startTime = System.currentTimeMillis();
        }

        public RewardedListener(TopOnPlacement placement, boolean reportFailures) {
            this.placement = placement;
            this.reportFailures = reportFailures;
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            try {
                if (maxAd != null) {
                    // Only the first click on this listener is reported; later clicks are ignored.
                    if (!clicked) {
                        clicked = true;
                        final ReportRequest request = new ReportRequest();
                        request.setExtendParam(delegateBuildExtendMap(AdManager.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), placement.getSourceType(), placement.getId(), maxAd, System.currentTimeMillis() - startTime));
                        request.setTarget(placement.getTarget());
                        Analytics.report(request);
                    }
                } else {
                    Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } catch (Throwable th) {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + th.getMessage());
            }
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            try {
                // A show requested with reportFailures sends 0 to the JavaScript side before the
                // failure report is built.
                if (reportFailures) {
                    RewardSdk.sendToJs(0);
                }
                // The FAIL report carries the placement id, codeId and the describeError text,
                // serialized as a one-element JSON list in the tt slot.
                ReqestObject reqObject = new ReqestObject();
                reqObject.setAdId(placement.getId());
                reqObject.setrType(ReportType.FAIL);
                reqObject.setCodeId(placement.getPlacementId());
                reqObject.setrMsg(delegateDescribeError(AdManager.this, maxError));
                List<ReqestObject> reqList = new ArrayList<>();
                reqList.add(reqObject);
                final ReportRequest request = new ReportRequest();
                request.setExtendParam(delegateBuildExtendMap(AdManager.this, StringDecoder.decode("", ""), JsonParser.toJson(reqList), placement.getSourceType(), placement.getId(), maxAd, System.currentTimeMillis() - startTime));
                request.setTarget(placement.getTarget());
                Analytics.report(request);
            } catch (Throwable th) {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + th.getMessage());
            } finally {
                // In finally so a reload is queued even when building the report throws.
                getHandler(AdManager.this).sendEmptyMessage(257);
            }
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            try {
                if (maxAd != null) {
                    // checkAdReward receives the revenue on every display call, while
                    // sendRewardChecked and the report run only on the first; the reward key comes
                    // from the placement's target map, and String.valueOf turns a missing entry
                    // into the text null.
                    RewardSdk.checkAdReward(maxAd.getRevenue());
                    if (!displayed) {
                        RewardSdk.sendRewardChecked(String.valueOf(placement.getTarget().get(StringDecoder.decode("", ""))), maxAd.getRevenue(), true);
                        displayed = true;
                        final ReportRequest request = new ReportRequest();
                        request.setExtendParam(delegateBuildExtendMap(AdManager.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), placement.getSourceType(), placement.getId(), maxAd, System.currentTimeMillis() - startTime));
                        request.setTarget(placement.getTarget());
                        Analytics.report(request);
                        delegateLogAdCount(AdManager.this);
                    }
                } else {
                    Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } catch (Throwable th) {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + th.getMessage());
            }
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            try {
                Logger2.log(StringDecoder.decode("", "") + rewarded);
                // When the rewarded flag has not been set by onUserRewarded, the JavaScript side
                // gets 0; the reload in finally runs either way.
                if (!rewarded) {
                    RewardSdk.sendToJs(0);
                }
            } catch (Throwable th) {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + th.getMessage());
            } finally {
                getHandler(AdManager.this).sendEmptyMessage(257);
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            try {
                if (reportFailures) {
                    RewardSdk.sendToJs(0);
                }
                ReqestObject reqObject = new ReqestObject();
                reqObject.setAdId(placement.getId());
                reqObject.setrType(ReportType.FAIL);
                reqObject.setCodeId(placement.getPlacementId());
                reqObject.setrMsg(delegateDescribeError(AdManager.this, error));
                List<ReqestObject> reqList = new ArrayList<>();
                reqList.add(reqObject);
                final ReportRequest request = new ReportRequest();
                // A load failure has no MaxAd, so null leaves ad details out of the report.
                request.setExtendParam(delegateBuildExtendMap(AdManager.this, StringDecoder.decode("", ""), JsonParser.toJson(reqList), placement.getSourceType(), placement.getId(), null, System.currentTimeMillis() - startTime));
                request.setTarget(placement.getTarget());
                Analytics.report(request);
            } catch (Throwable th) {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + th.getMessage());
            } finally {
                // Retrying after 5000 ms instead of at once spaces out repeated load failures.
                getHandler(AdManager.this).sendEmptyMessageDelayed(257, 5000L);
            }
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            try {
                if (getAdCache(AdManager.this) == null) {
                    setAdCache(AdManager.this, new ConcurrentHashMap<>());
                }
                // The ad is cached under its target value, where pickBestAd looks candidates up by
                // key; a new load overwrites the entry for that key.
                getAdCache(AdManager.this).put(String.valueOf(placement.getTarget().get(StringDecoder.decode("", ""))), maxAd);
                Logger2.log(StringDecoder.decode("", "") + maxAd.getRevenue() * 1000.0);
                ReqestObject reqObject = new ReqestObject();
                reqObject.setAdId(placement.getId());
                reqObject.setrType(ReportType.SUCCESS);
                reqObject.setCodeId(placement.getPlacementId());
                reqObject.setrMsg(StringDecoder.decode("", ""));
                List<ReqestObject> reqList = new ArrayList<>();
                reqList.add(reqObject);
                final ReportRequest request = new ReportRequest();
                request.setExtendParam(delegateBuildExtendMap(AdManager.this, StringDecoder.decode("", ""), JsonParser.toJson(reqList), placement.getSourceType(), placement.getId(), maxAd, System.currentTimeMillis() - startTime));
                request.setTarget(placement.getTarget());
                Analytics.report(request);
            } catch (Throwable th) {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + th.getMessage());
            }
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd maxAd) {
            Logger2.log(StringDecoder.decode("", ""));
        }

        @Override
        public void onRewardedVideoStarted(MaxAd maxAd) {
            Logger2.log(StringDecoder.decode("", ""));
        }

        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
            try {
                Logger2.log(StringDecoder.decode("", ""));
                // The reward report is sent once per listener, and the flag it sets also stops
                // onAdHidden from sending 0.
                if (maxAd != null && !rewarded) {
                    rewarded = true;
                    final ReportRequest request = new ReportRequest();
                    request.setExtendParam(delegateBuildExtendMap(AdManager.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), placement.getSourceType(), placement.getId(), maxAd, System.currentTimeMillis() - startTime));
                    request.setTarget(placement.getTarget());
                    Analytics.report(request);
                }
            } catch (Throwable th) {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + th.getMessage());
            }
        }
    }

    /**
     * Reports interstitial events for one placement and keeps the interstitial reloaded: hiding or
     * a display failure posts 258 at once, a load failure after 5000 ms. When isRewardFlow is true
     * it also serves a reward request, sending 0 to the JavaScript side on failure and a checked
     * reward on first display. Its reports carry latency 0 because it keeps no start time.
     */
    public class InterstitialListener implements MaxAdListener {

        public boolean clicked = false;
        public boolean displayed = false;
        public boolean isRewardFlow = false;
        public TopOnPlacement placement;

        public InterstitialListener(TopOnPlacement placement, boolean isRewardFlow) {
            this.placement = placement;
            this.isRewardFlow = isRewardFlow;
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            try {
                if (maxAd != null) {
                    // Only the first click on this listener is reported.
                    if (!clicked) {
                        clicked = true;
                        final ReportRequest request = new ReportRequest();
                        request.setExtendParam(delegateBuildExtendParams(AdManager.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), placement.getSourceType(), placement.getId(), maxAd));
                        request.setTarget(placement.getTarget());
                        Analytics.report(request);
                    }
                } else {
                    Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } catch (Throwable th) {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + th.getMessage());
            }
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            try {
                // Only a show started with the reward flag sends 0 to the JavaScript side.
                if (isRewardFlow) {
                    RewardSdk.sendToJs(0);
                }
                ReqestObject reqObject = new ReqestObject();
                reqObject.setAdId(placement.getId());
                reqObject.setrType(ReportType.FAIL);
                reqObject.setCodeId(placement.getPlacementId());
                reqObject.setrMsg(delegateDescribeError(AdManager.this, maxError));
                List<ReqestObject> reqList = new ArrayList<>();
                reqList.add(reqObject);
                final ReportRequest request = new ReportRequest();
                request.setExtendParam(delegateBuildExtendParams(AdManager.this, StringDecoder.decode("", ""), JsonParser.toJson(reqList), placement.getSourceType(), placement.getId(), maxAd));
                request.setTarget(placement.getTarget());
                Analytics.report(request);
            } catch (Throwable th) {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + th.getMessage());
            } finally {
                // In finally so the next interstitial loads even if reporting throws.
                getHandler(AdManager.this).sendEmptyMessage(258);
            }
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            try {
                if (maxAd != null) {
                    Logger2.log(StringDecoder.decode("", ""));
                    // Every display passes the revenue to checkAdReward; a repeated display is
                    // only logged.
                    RewardSdk.checkAdReward(maxAd.getRevenue());
                    if (!displayed) {
                        displayed = true;
                        if (isRewardFlow) {
                            // The checked reward is sent only when this listener came from a show
                            // request with the reward flag.
                            RewardSdk.sendRewardChecked(StringDecoder.decode("", ""), maxAd.getRevenue(), true);
                        }
                        final ReportRequest request = new ReportRequest();
                        request.setExtendParam(delegateBuildExtendParams(AdManager.this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), placement.getSourceType(), placement.getId(), maxAd));
                        request.setTarget(placement.getTarget());
                        Analytics.report(request);
                        delegateLogAdCount(AdManager.this);
                    } else {
                        Logger2.log(StringDecoder.decode("", ""));
                    }
                } else {
                    Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } catch (Throwable th) {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + th.getMessage());
                Logger2.log(StringDecoder.decode("", "") + th.getMessage());
            }
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            // Unlike the rewarded listener, hiding sends nothing to the JavaScript side; it logs
            // the target value and queues the next load.
            Logger2.log(StringDecoder.decode("", "") + placement.getTarget().get(StringDecoder.decode("", "")));
            getHandler(AdManager.this).sendEmptyMessage(258);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            try {
                if (isRewardFlow) {
                    RewardSdk.sendToJs(0);
                }
                ReqestObject reqObject = new ReqestObject();
                reqObject.setAdId(placement.getId());
                reqObject.setrType(ReportType.FAIL);
                reqObject.setCodeId(placement.getPlacementId());
                reqObject.setrMsg(delegateDescribeError(AdManager.this, error));
                List<ReqestObject> reqList = new ArrayList<>();
                reqList.add(reqObject);
                final ReportRequest request = new ReportRequest();
                request.setExtendParam(delegateBuildExtendParams(AdManager.this, StringDecoder.decode("", ""), JsonParser.toJson(reqList), placement.getSourceType(), placement.getId(), null));
                request.setTarget(placement.getTarget());
                Analytics.report(request);
            } catch (Throwable th) {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + th.getMessage());
            } finally {
                // Delayed retry after 5000 ms, queued even when building the report fails.
                getHandler(AdManager.this).sendEmptyMessageDelayed(258, 5000L);
            }
        }

        @Override
        public void onAdLoaded(MaxAd maxAd) {
            try {
                if (getAdCache(AdManager.this) == null) {
                    setAdCache(AdManager.this, new ConcurrentHashMap<>());
                }
                // Stored in the same cache as rewarded ads, keyed by the target value, where
                // pickBestAd reads it.
                getAdCache(AdManager.this).put(String.valueOf(placement.getTarget().get(StringDecoder.decode("", ""))), maxAd);
                Logger2.log(StringDecoder.decode("", "") + maxAd.getRevenue() * 1000.0);
                ReqestObject reqObject = new ReqestObject();
                reqObject.setAdId(placement.getId());
                reqObject.setrType(ReportType.SUCCESS);
                reqObject.setCodeId(placement.getPlacementId());
                reqObject.setrMsg(StringDecoder.decode("", ""));
                List<ReqestObject> reqList = new ArrayList<>();
                reqList.add(reqObject);
                final ReportRequest request = new ReportRequest();
                request.setExtendParam(delegateBuildExtendParams(AdManager.this, StringDecoder.decode("", ""), JsonParser.toJson(reqList), placement.getSourceType(), placement.getId(), maxAd));
                request.setTarget(placement.getTarget());
                Analytics.report(request);
            } catch (Throwable th) {
                Analytics.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), "" + th.getMessage());
            }
        }
    }
}
