// Stand-in for the AppLovin MAX SDK (not served): callbacks of a full-screen ad.
package com.applovin.mediation;

public interface MaxAdListener {

    void onAdLoaded(MaxAd maxAd);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd maxAd);

    void onAdDisplayFailed(MaxAd maxAd, MaxError error);

    void onAdHidden(MaxAd maxAd);

    void onAdClicked(MaxAd maxAd);
}
