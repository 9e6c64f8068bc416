/*
 * Wraps a Facebook Audience Network interstitial behind the app's InterstitialAd2 base. load
 * creates the SDK ad once, attaches a listener that forwards SDK events to the current
 * AdStateListener, and starts loading; show proceeds only when isAdReady passes. release clears
 * the listener and destroys the SDK ad, so a later load builds a fresh one.
 */
package ultra.ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbInterstitialAd extends InterstitialAd2 {

    /**
     * Created lazily by createAd and set back to null by release; null means no ad object exists.
     */
    public InterstitialAd interstitialAd;

    public String adUnitId;

    /**
     * Read on every SDK callback, so once it is set to null, as release does, later events are
     * silently dropped.
     */
    public AdStateListener listener;

    public FbInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.interstitialAd = null;
    }

    @Override
    public String getProviderName() {
        return "fb";
    }

    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        this.listener = null;
        if (interstitialAd == null) {
            return;
        }
        this.interstitialAd.destroy();
        this.interstitialAd = null;
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);
        // Any exception while building or loading is printed and swallowed, so the listener
        // receives no failure event for it.
        try {
            createAd(activity);

            InterstitialAd.InterstitialAdLoadConfigBuilder builder = interstitialAd.buildLoadAdConfig();

            // The callbacks read the listener field when they fire, not the value it had when load
            // ran.
            builder.withAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    if(listener != null)
                        listener.onShown(FbInterstitialAd.this);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    if(listener != null)
                        listener.onDismissed(FbInterstitialAd.this);
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    if(listener != null)
                        listener.onFailed(FbInterstitialAd.this, error.getErrorCode(), error.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if(listener != null)
                        listener.onLoaded(FbInterstitialAd.this);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if(listener != null)
                        listener.onClicked(FbInterstitialAd.this);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Showing is already reported by onInterstitialDisplayed.
                }
            });

            this.interstitialAd.loadAd(builder.build());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        if (!isAdReady()) {
            return;
        }

        interstitialAd.show();
    }

    public final void createAd(Activity activity) {
        // Reuses an existing ad object across repeated loads; the Activity is used when given,
        // with the application context as the fallback when it is null.
        if(this.interstitialAd == null) {
            if(activity != null)
                this.interstitialAd = new InterstitialAd(activity, this.adUnitId);
            else
                this.interstitialAd = new InterstitialAd(AppContext.getContext(), this.adUnitId);
        }
    }

    public final boolean isAdReady() {
        if (this.interstitialAd == null) {
            return false;
        }

        // Unit ids that contain the configured test string count as ready even before the SDK
        // reports a loaded ad.
        if (adUnitId.contains(getString(AdStringIds.fb_in_test))) {
            return true;
        }

        // Otherwise ready means loaded and not yet invalidated by the SDK.
        return this.interstitialAd.isAdLoaded() && !this.interstitialAd.isAdInvalidated();
    }

    public boolean isAvailable() {
        return isAdReady();
    }

    @Override
    public String getAdUnitId() {
        return this.adUnitId;
    }

    public boolean isRewarded() {
        return false;
    }
}
