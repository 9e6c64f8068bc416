// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members the
// app calls; a load succeeds with a blank ad unless standin.AdStandIn.failGoogle is set.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

import standin.AdStandIn;

/**
 * Common part of the stand-in's full-screen ads (app-open, interstitial, rewarded): a load
 * answers later, and showing puts up the plain screen that closes.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    /** Answers a load: the ad, or the no-fill error when loads are set to fail. */
    protected static <T> void answer(Context context, T ad, java.util.function.Consumer<T> onLoaded,
                                     java.util.function.Consumer<LoadAdError> onFailed) {
        AdStandIn.post(() -> {
            if (AdStandIn.failGoogle) {
                onFailed.accept(LoadAdError.noFill());
            } else {
                onLoaded.accept(ad);
            }
        });
    }

    protected void showScreen(Activity activity, Runnable onShown) {
        AdStandIn.showScreen(activity, () -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdImpression();
            }
            if (onShown != null) {
                onShown.run();
            }
        }, () -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
