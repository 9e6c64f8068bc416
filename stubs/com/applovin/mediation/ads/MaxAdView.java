// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members the app calls; a load
// succeeds with a blank ad unless standin.AdStandIn.failAppLovin is set.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.StandInAd;

import standin.AdStandIn;

/** A banner: once loaded it holds a blank view of the format's size. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (StandInAd.fails()) {
                listener.onAdLoadFailed(adUnitId, StandInAd.noFill());
                return;
            }
            removeAllViews();
            addView(AdStandIn.blankView(getContext(), format.getWidthDp(), format.getHeightDp()));
            StandInAd ad = new StandInAd(adUnitId, format);
            listener.onAdLoaded(ad);
            listener.onAdDisplayed(ad);
        });
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        removeAllViews();
    }
}
