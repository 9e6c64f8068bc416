// Stand-in for Fyber FairBid (com.fyber.fairbid.ads): only the members the app calls; a request
// makes the placement available unless standin.AdStandIn.failFyber is set.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;

import java.util.HashSet;
import java.util.Set;

import standin.AdStandIn;

public final class Interstitial {
    private static final Set<String> AVAILABLE = new HashSet<>();
    private static InterstitialListener listener;

    public static void setInterstitialListener(InterstitialListener l) {
        listener = l;
    }

    public static boolean isAvailable(String placementId) {
        return AVAILABLE.contains(placementId);
    }

    public static void request(String placementId) {
        AdStandIn.post(() -> {
            if (AdStandIn.failFyber) {
                if (listener != null) {
                    listener.onUnavailable(placementId);
                }
                return;
            }
            AVAILABLE.add(placementId);
            if (listener != null) {
                listener.onAvailable(placementId);
            }
        });
    }

    public static void show(String placementId, Activity activity) {
        AVAILABLE.remove(placementId);
        AdStandIn.showScreen(activity, () -> {
            if (listener != null) {
                listener.onShow(placementId);
            }
        }, () -> {
            if (listener != null) {
                listener.onHide(placementId);
            }
        });
    }
}
