// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members the app calls; a load
// succeeds with a blank ad unless standin.AdStandIn.failAppLovin is set.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.StandInAd;

import java.util.HashMap;
import java.util.Map;

import standin.AdStandIn;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private Activity activity;
    private MaxRewardedAdListener listener;
    private StandInAd ad;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** One instance per ad unit, bound to the latest activity. */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd instance = INSTANCES.get(adUnitId);
        if (instance == null) {
            instance = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, instance);
        }
        instance.activity = activity;
        return instance;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (StandInAd.fails()) {
                listener.onAdLoadFailed(adUnitId, StandInAd.noFill());
                return;
            }
            ad = new StandInAd(adUnitId, MaxAdFormat.REWARDED);
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    /** The plain screen is watched to its end, so the reward is earned when it is up. */
    public void showAd() {
        final StandInAd shown = ad;
        ad = null;
        AdStandIn.showScreen(activity, () -> {
            listener.onAdDisplayed(shown);
            listener.onRewardedVideoStarted(shown);
            listener.onRewardedVideoCompleted(shown);
            listener.onUserRewarded(shown, new MaxReward() {
                @Override
                public String getLabel() {
                    return "";
                }

                @Override
                public int getAmount() {
                    return 0;
                }
            });
        }, () -> listener.onAdHidden(shown));
    }

    public void destroy() {
        ad = null;
        INSTANCES.remove(adUnitId);
    }
}
