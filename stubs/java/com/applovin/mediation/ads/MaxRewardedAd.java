// Stand-in for the AppLovin MAX SDK (not served): a rewarded ad, one per ad unit id, that loads
// at once and "shows" by calling its listener on the main thread (revenue 0.002 per ad).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {

    public static final double REVENUE = 0.002;

    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final String adUnitId;
    private volatile MaxRewardedAdListener listener;
    private volatile MaxAd ad;
    private volatile boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        synchronized (instances) {
            MaxRewardedAd instance = instances.get(adUnitId);
            if (instance == null) {
                instance = new MaxRewardedAd(adUnitId);
                instances.put(adUnitId, instance);
            }
            return instance;
        }
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ad = new MaxAd(adUnitId, REVENUE);
                ready = true;
                MaxRewardedAdListener current = listener;
                if (current != null) {
                    current.onAdLoaded(ad);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        final MaxAd shown = ad;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MaxRewardedAdListener current = listener;
                if (current != null) {
                    current.onAdDisplayed(shown);
                    current.onUserRewarded(shown, new MaxReward());
                    current.onAdHidden(shown);
                }
            }
        });
    }
}
