// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members the app calls; a load
// succeeds with a blank ad unless standin.AdStandIn.failAppLovin is set.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.StandInAd;

import standin.AdStandIn;

/** Fills the given native view with a plain ad; a click on the view is a click on the ad. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        AdStandIn.post(() -> {
            if (StandInAd.fails()) {
                listener.onNativeAdLoadFailed(adUnitId, StandInAd.noFill());
                return;
            }
            final StandInAd ad = new StandInAd(adUnitId, MaxAdFormat.NATIVE);
            view.fill();
            view.setOnClickListener(v -> listener.onNativeAdClicked(ad));
            listener.onNativeAdLoaded(view, ad);
        });
    }

    public void destroy() {
    }
}
