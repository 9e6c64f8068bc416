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
    /** The loaded ad, told as displayed once the view is on screen. */
    private StandInAd ad;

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
            ad = new StandInAd(adUnitId, format);
            listener.onAdLoaded(ad);
            if (isAttachedToWindow()) {
                listener.onAdDisplayed(ad);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null) {
            listener.onAdDisplayed(ad);
        }
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
        removeAllViews();
    }
}
