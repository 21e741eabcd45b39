// Stand-in for the AppLovin MAX SDK (not served): a rewarded ad, one per ad unit id, that loads
// at once and "shows" by calling its listener on the main thread (revenue 0.002 per ad).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxInterstitialAd {

    public static final double REVENUE = 0.002;

    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, REVENUE);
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

    @Override
    void display(MaxAdListener listener, MaxAd shown) {
        listener.onAdDisplayed(shown);
        ((MaxRewardedAdListener) listener).onUserRewarded(shown, new MaxReward());
        listener.onAdHidden(shown);
    }
}
