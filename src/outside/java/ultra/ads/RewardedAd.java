/*
 * Wraps the Google Mobile Ads rewarded video API for one ad unit. onResume creates the rewarded
 * video instance if there is none, attaches a listener that forwards its events to the AdListener
 * given to setListener, and requests an ad. initialize destroys any existing instance so the next
 * onResume builds a fresh one. The load and failure callbacks also set the inherited state field,
 * and isExpired is always false.
 */
package ultra.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedAd extends AdLoader2 {

    public RewardedVideoAd rewardedVideoAd;
    public String adUnitId;
    public AdListener listener;

    public RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "am";
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(Object listener) {
        // Any argument that is not an AdListener throws ClassCastException here.
        this.listener = (AdListener) listener;
    }

    @Override
    public void initialize(Context activity) {
        // Destroys and drops the instance; nothing new is created until onResume.
        if (rewardedVideoAd != null)
            rewardedVideoAd.destroy(activity);

        rewardedVideoAd = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // With a null activity the instance is created from the application context; any
            // exception from creation or loading is printed and not rethrown.
            ensureRewardedVideoAd(null);

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            rewardedVideoAd.loadAd(adUnitId, adRequestBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // Show is skipped only when no instance exists; whether an ad has loaded is not checked
        // here.
        if (rewardedVideoAd == null)
            return;

        rewardedVideoAd.show();
    }

    public final void ensureRewardedVideoAd(Activity activity) {
        // The instance and its listener are created once and kept until initialize clears them, so
        // repeated onResume calls reuse the same listener.
        if (rewardedVideoAd == null) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity != null ? activity : AppContext.getContext());
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    state = 9004;
                    if (listener != null)
                        listener.onAdLoaded(RewardedAd.this);
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    if (listener != null)
                        listener.onAdOpened(RewardedAd.this);
                }

                @Override
                public void onRewardedVideoStarted() {
                    if (listener != null)
                        listener.onVideoStarted(RewardedAd.this);
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    if (listener != null)
                        listener.onAdClosed(RewardedAd.this);
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    // Each forwarded event is dropped when no listener has been set; a failure
                    // passes the SDK error code with an empty message.
                    state = 6603;

                    if (listener != null)
                        listener.onAdFailed(RewardedAd.this, errorCode, "");
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    if (listener != null)
                        listener.onAdLeftApplication(RewardedAd.this);
                }

                @Override
                public void onRewardedVideoCompleted() {
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    if (listener != null)
                        listener.onRewarded(RewardedAd.this);
                }
            });
        }
    }

    public boolean isAdLoaded() {
        // False until an instance exists, then whatever the SDK reports.
        return (rewardedVideoAd == null) ? false : rewardedVideoAd.isLoaded();
    }

    public boolean isExpired() {
        return false;
    }
}
