// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members the
// app calls; a load succeeds with a blank ad unless standin.AdStandIn.failGoogle is set.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
