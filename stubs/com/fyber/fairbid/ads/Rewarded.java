// Stand-in for Fyber FairBid (com.fyber.fairbid.ads): only the members the app calls; a request
// makes the placement available unless standin.AdStandIn.failFyber is set.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

import java.util.HashSet;
import java.util.Set;

import standin.AdStandIn;

public final class Rewarded {
    private static final Set<String> AVAILABLE = new HashSet<>();
    private static RewardedListener listener;

    public static void setRewardedListener(RewardedListener l) {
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

    /** The plain screen is watched to its end, so it completes with the reward when it closes. */
    public static void show(String placementId, Activity activity) {
        AVAILABLE.remove(placementId);
        AdStandIn.showScreen(activity, () -> {
            if (listener != null) {
                listener.onShow(placementId);
            }
        }, () -> {
            if (listener != null) {
                listener.onCompletion(placementId, true);
                listener.onHide(placementId);
            }
        });
    }
}
