// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members the app calls; a load
// succeeds with a blank ad unless standin.AdStandIn.failAppLovin is set.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.StandInAd;

import standin.AdStandIn;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private MaxAdListener listener;
    private StandInAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (StandInAd.fails()) {
                listener.onAdLoadFailed(adUnitId, StandInAd.noFill());
                return;
            }
            ad = new StandInAd(adUnitId, MaxAdFormat.INTERSTITIAL);
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        final StandInAd shown = ad;
        ad = null;
        AdStandIn.showScreen(activity, () -> listener.onAdDisplayed(shown), () -> listener.onAdHidden(shown));
    }

    public void destroy() {
        ad = null;
    }
}
