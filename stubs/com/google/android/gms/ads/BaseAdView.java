// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members the
// app calls; a load succeeds with a blank ad unless standin.AdStandIn.failGoogle is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdStandIn;

/** A banner: once loaded it holds a blank view of its size, and reports an impression when on screen. */
public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;
    private boolean impressed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public ResponseInfo getResponseInfo() {
        return loaded ? new ResponseInfo() : null;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        AdStandIn.post(() -> {
            loading = false;
            if (AdStandIn.failGoogle) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.noFill());
                }
                return;
            }
            removeAllViews();
            AdSize size = adSize == null ? AdSize.BANNER : adSize;
            addView(AdStandIn.blankView(getContext(), size.getWidth(), size.getHeight()));
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            if (isAttachedToWindow()) {
                impression();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            impression();
        }
    }

    private void impression() {
        if (!impressed && adListener != null) {
            impressed = true;
            adListener.onAdImpression();
        }
    }

    public void destroy() {
        removeAllViews();
        loaded = false;
    }
}
