/*
 * Adapts a Google Mobile Ads interstitial to the app's InterstitialAd2 type and forwards the SDK's
 * callbacks to an AdEventListener. The SDK ad object is created lazily by initInterstitial, either
 * from loadAd with the app context or earlier with an activity. release drops both the SDK ad and
 * the listener. While no SDK ad exists, show does nothing, the status checks return false and the
 * adapter name is empty.
 */
package ultra.ads;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdWrapper extends InterstitialAd2 {
    public AdEventListener listener;
    public String adUnitId;
    public InterstitialAd interstitialAd;

    public InterstitialAdWrapper(String adUnitId) {
        this.adUnitId = adUnitId;
        // No SDK ad exists until initInterstitial runs.
        interstitialAd = null;
    }

    /**
     * The SDK callbacks read the listener through this at the moment each callback fires, so a
     * later setListener or release applies to callbacks already registered.
     */
    public static AdEventListener getListener(InterstitialAdWrapper wrapper) {
        return wrapper.listener;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getProviderName() {
        return "am";
    }

    @Override
    public void release() {
        // After release, loadAd creates a fresh SDK ad, but its callbacks are dropped until
        // setListener supplies a listener again.
        interstitialAd = null;
        listener = null;
    }

    @Override
    public void loadAd() {
        super.loadAd();

        // A null activity makes initInterstitial use the app context; if an SDK ad already exists,
        // it is kept and reused.
        initInterstitial(null);

        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        // Each load sends a new default request with no extra targeting.
        interstitialAd.loadAd(builder.build());
    }

    @Override
    public void show() {
        if (interstitialAd == null) {
            return;
        }

        interstitialAd.show();
    }

    public String getAdapterClassName() {
        if (interstitialAd == null) {
            return "";
        }
        return interstitialAd.getMediationAdapterClassName();
    }

    /**
     * Only the first call creates the SDK ad; later calls keep the existing one, even when they
     * pass an activity.
     */
    public final void initInterstitial(Activity activity) {
        if (interstitialAd == null) {
            if (activity == null) {
                interstitialAd = new InterstitialAd(AppContext.getContext());
            } else {
                interstitialAd = new InterstitialAd(activity);
            }
            interstitialAd.setAdUnitId(adUnitId);
            interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    // Each callback checks for null because release or setListener may have
                    // cleared the listener.
                    if (getListener(InterstitialAdWrapper.this) != null) {
                        getListener(InterstitialAdWrapper.this).onAdLoaded(InterstitialAdWrapper.this);
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    if (getListener(InterstitialAdWrapper.this) != null) {
                        // The SDK error code is forwarded unchanged, together with the fixed
                        // message "fail".
                        getListener(InterstitialAdWrapper.this).onAdFailedToLoad(InterstitialAdWrapper.this, i, "fail");
                    }
                }

                @Override
                public void onAdOpened() {
                    if (getListener(InterstitialAdWrapper.this) != null) {
                        getListener(InterstitialAdWrapper.this).onAdOpened(InterstitialAdWrapper.this);
                    }
                }

                // Impressions are received but not forwarded to the listener.
                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdClosed() {
                    if (getListener(InterstitialAdWrapper.this) != null) {
                        getListener(InterstitialAdWrapper.this).onAdClosed(InterstitialAdWrapper.this);
                    }
                }

                @Override
                public void onAdClicked() {
                    if (getListener(InterstitialAdWrapper.this) != null) {
                        getListener(InterstitialAdWrapper.this).onAdClicked(InterstitialAdWrapper.this);
                    }
                }
            });
        }
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.isLoaded();
    }

    public boolean isAdLoading() {
        if (interstitialAd == null) {
            return false;
        }
        return interstitialAd.isLoading();
    }
}
