package com.game.crazy.fruits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.android.game.MainActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.chartboost.sdk.impl.x;
import com.game.crazy.fruits.bean.net_answer.ProfitResponse;
import com.game.crazy.fruits.bean.work.TopOnPlacement;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import letf.uqv.KeyNames.AdjustKeys;
import letf.uqv.media.CompletionListener;
import letf.uqv.net.ActivityTracker;
import letf.uqv.net.AdManager;
import letf.uqv.net.AdjustTracker;
import letf.uqv.net.Analytics;
import letf.uqv.net.RewardSdk;
import letf.uqv.util.JsonParser;
import letf.uqv.util.PrefsStore;

/** Ads and attribution through the AppLovin / Adjust stand-ins (every hidden key is ""). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    // what RewardSdk.sendToJs(0) hands the game
    static final String TOLD_ZERO = "{\"\":0}";

    List<String> log;
    ActivityController<MainActivity> game;

    @Before
    public void setUp() throws Exception {
        log = TestSupport.server().log;
        reset();
    }

    @After
    public void tearDown() {
        if (game != null) {
            game.pause().stop().destroy(); // releases AppLifecycle's static tracker
        }
        reset();
    }

    // The static state these jobs use, as a fresh start has it.
    static void reset() {
        AdManager.instance = null;
        AdManager.initialized.set(false);
        AdManager.placements.clear();
        AdManager.rewardedAdRef = null;
        AdManager.interstitialAdRef = null;
        AdjustTracker.instance = null;
        Adjust.onCreate(null);
        AdjustKeys.whiteMode = false;
        ActivityTracker.currentActivity = null;
        Analytics.pending.clear();
        RewardSdk.profitCache.clear();
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
    }

    // A placement as parsePlacement makes it, under the (hidden, so "") placement key.
    static TopOnPlacement placement(String unitId) {
        TopOnPlacement placement = new TopOnPlacement();
        placement.setPlacementId(unitId);
        placement.setSourceType("max");
        placement.setId("7");
        Map<String, Object> target = new HashMap<>();
        target.put("", "");
        placement.setTarget(target);
        AdManager.placements.put("", placement);
        return placement;
    }

    static void cacheProfit() {
        RewardSdk.profitCache.put("", JsonParser.fromJson("{\"rewardDollar\":0.5,\"extData\":\"x\"}", ProfitResponse.class));
    }

    static int told() {
        return Collections.frequency(Cocos2dxJavascriptJavaBridge.evaluated, TOLD_ZERO);
    }

    // Runs the looper for a while, so late requests would show up.
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        TestSupport.runUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void adsFromTheGameReportRewardAndAttribute() {
        placement("unit-job");
        cacheProfit();
        int start = log.size();
        // the game's activity starts AppLovin, which loads the rewarded and the interstitial
        game = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestSupport.runUntil(() -> AdManager.rewardedAdRef != null && AdManager.interstitialAdRef != null
                && AdManager.rewardedAdRef.get().isReady() && AdManager.interstitialAdRef.get().isReady()
                && log.size() >= start + 2));
        assertTrue(AdManager.initialized.get());
        assertEquals("unit-job", AdManager.getInstance().adCache.get("").getAdUnitId());

        // showVideo(0): shown, reported, the reward asked for (the server refuses it: told 0)
        int beforeShow = log.size();
        MainActivity.showVideo(0);
        // each request built stores an install id under "": put the session start back before the display
        PrefsStore.putLong("", System.currentTimeMillis());
        assertTrue(TestSupport.runUntil(() -> told() == 1 && log.size() >= beforeShow + 3));
        // the ad's revenue (1.0 per mille) reached the threshold in a fresh session: Adjust started
        assertNotNull(Adjust.getConfig());
        assertSame(AdjustTracker.instance, Adjust.getConfig().getOnAttributionChangedListener());

        // an attribution arrives: its request; its answer stores true under "" and fetches the base info
        settle();
        int beforeAttribution = log.size();
        Adjust.getConfig().getOnAttributionChangedListener().onAttributionChanged(new AdjustAttribution());
        assertTrue(TestSupport.runUntil(() -> log.size() >= beforeAttribution + 2 && PrefsStore.getBoolean("", false)));

        // showVideo(1): the reloaded interstitial shows and the game is told at once
        assertTrue(TestSupport.runUntil(() -> AdManager.interstitialAdRef.get().isReady()));
        // that true would read as DeviceInfo.isEnabled() (same key) and skip the ad: put a Long there
        PrefsStore.putLong("", System.currentTimeMillis());
        int beforeSecond = log.size();
        MainActivity.showVideo(1);
        assertEquals(2, told());
        assertFalse(AdManager.interstitialAdRef.get().isReady());
        // its show and display reports; no reward request (not the reward flow), so nothing more told
        assertTrue(TestSupport.runUntil(() -> log.size() >= beforeSecond + 2));
        assertEquals(2, told());
    }

    @Test
    public void pickBestAdReadsOnlyReadyCachedAds() {
        ActivityTracker.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        placement("unit-pick");
        AdManager manager = AdManager.getInstance();

        // nothing loaded: it starts a load and names no ad
        Map<Integer, String> result = manager.pickBestAd();
        assertEquals("", result.get(1));
        assertEquals("", result.get(2));
        assertNotNull(AdManager.interstitialAdRef.get());

        // loaded and cached: both (hidden, so equal) keys name the ad and its revenue per mille
        assertTrue(TestSupport.runUntil(() -> AdManager.interstitialAdRef.get().isReady()));
        result = manager.pickBestAd();
        assertEquals("", result.get(1));
        assertEquals("unit-pick1.0unit-pick1.0", result.get(2));

        // ready but not in the cache: not counted
        manager.adCache.clear();
        assertEquals("", manager.pickBestAd().get(2));
    }

    @Test
    public void listenersReportEachEventOnce() {
        TopOnPlacement placement = placement("unit-once");
        cacheProfit();
        PrefsStore.putBoolean("", true); // checkAdReward stays out
        AdManager manager = AdManager.getInstance();
        MaxAd ad = new MaxAd("unit-once", 0.002);
        AdManager.RewardedListener rewarded = manager.new RewardedListener(placement, true);
        AdManager.InterstitialListener interstitial = manager.new InterstitialListener(placement, true);
        AdManager.InterstitialListener plain = manager.new InterstitialListener(placement, false);
        settle(); // requests still on their way from the app's start
        int start = log.size();

        for (int round = 0; round < 2; round++) {
            rewarded.onAdDisplayed(ad);       // report + reward request
            rewarded.onUserRewarded(ad, new MaxReward());
            rewarded.onAdClicked(ad);
            interstitial.onAdDisplayed(ad);   // report + reward request
            interstitial.onAdClicked(ad);
            plain.onAdDisplayed(ad);          // report only: no reward outside the reward flow
            settle();
            if (round == 0) {
                // the two reward requests came back refused: the game told 0 twice
                assertEquals(2, told());
                assertTrue(log.size() - start >= 8);
                start = log.size();
            }
        }
        // the second round reported nothing and asked for no reward
        assertEquals(0, log.size() - start);
        assertEquals(2, told());
    }

    @Test
    public void checkAdRewardNeedsFreshSessionAndRevenue() {
        long now = System.currentTimeMillis();
        long minute = 60 * 1000L;

        PrefsStore.putBoolean("", true);          // already done
        RewardSdk.checkAdReward(0.01);
        PrefsStore.putLong("", now - 301 * minute); // session too old
        RewardSdk.checkAdReward(0.01);
        PrefsStore.putLong("", now);               // fresh, but 0.9 per mille < 1
        RewardSdk.checkAdReward(0.0009);
        assertNull(AdjustTracker.instance);
        assertNull(Adjust.getConfig());
        assertFalse(PrefsStore.getBoolean("", false));

        PrefsStore.putLong("", now - 300 * minute); // 300 minutes still counts; 1.0 per mille reaches 1
        RewardSdk.checkAdReward(0.001);
        assertNotNull(AdjustTracker.instance);
        assertSame(AdjustTracker.instance, Adjust.getConfig().getOnAttributionChangedListener());
        assertTrue(PrefsStore.getBoolean("", false));
    }

    @Test
    public void completionHandsThePlayerToTheWrappedObject() {
        x wrapped = new x();
        MediaPlayer player = new MediaPlayer();
        new CompletionListener(wrapped).onCompletion(player);
        assertSame(player, wrapped.completedPlayer);
    }
}
