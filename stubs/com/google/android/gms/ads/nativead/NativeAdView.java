// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members the
// app calls; a load succeeds with a blank ad unless standin.AdStandIn.failGoogle is set.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds the ad's views; a click on it is a click on the ad, being on screen is its impression. */
public final class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        setOnClickListener(v -> ad.performClick());
        if (isAttachedToWindow()) {
            ad.recordImpression();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (nativeAd != null) {
            nativeAd.recordImpression();
        }
    }
}
