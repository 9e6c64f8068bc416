// Stand-in for TopOn (AnyThink, com.anythink): only the members the app calls; a load succeeds
// unless standin.AdStandIn.failTopOn is set, and a shown ad is the plain screen that closes.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import standin.AdStandIn;

public class ATInterstitial {
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(() -> {
            if (AdStandIn.failTopOn) {
                listener.onInterstitialAdLoadFail(new AdError("4001", "no fill"));
            } else {
                ready = true;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        final ATAdInfo info = new ATAdInfo();
        AdStandIn.showScreen(activity, () -> listener.onInterstitialAdShow(info),
                () -> listener.onInterstitialAdClose(info));
    }
}
