// Stand-in for the AppLovin MAX SDK (not served): an interstitial that loads at once and
// "shows" by calling its listener on the main thread (revenue 0.001 per ad).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    public static final double REVENUE = 0.001;

    private final String adUnitId;
    private final double revenue;
    private volatile MaxAdListener listener;
    private volatile MaxAd ad;
    private volatile boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this(adUnitId, REVENUE);
    }

    MaxInterstitialAd(String adUnitId, double revenue) {
        this.adUnitId = adUnitId;
        this.revenue = revenue;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never fails here: each call posts a new ad and onAdLoaded, where the SDK may call
     * onAdLoadFailed.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ad = new MaxAd(adUnitId, revenue);
                ready = true;
                MaxAdListener current = listener;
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
                MaxAdListener current = listener;
                if (current != null) {
                    display(current, shown);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        ad = null;
        ready = false;
    }

    /**
     * Shows nothing: onAdDisplayed then onAdHidden fire in one step, without onAdClicked.
     */
    void display(MaxAdListener listener, MaxAd shown) {
        listener.onAdDisplayed(shown);
        listener.onAdHidden(shown);
    }
}
