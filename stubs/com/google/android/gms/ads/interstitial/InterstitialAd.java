// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members the
// app calls; a load succeeds with a blank ad unless standin.AdStandIn.failGoogle is set.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        answer(context, new InterstitialAd() {
        }, callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        showScreen(activity, null);
    }
}
