/*
 * Loads and shows a single app-open ad for one ad unit, reporting load, show, dismiss and failure
 * events to an optional AdCallback. load requests a portrait ad with the application context. The
 * loaded ad is kept until destroy clears it, and show does nothing before then. The status field
 * records the load outcome after the callback has been notified.
 */
package ultra.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenAdProvider extends AdProvider {
    public AppOpenAd ad;
    public boolean shown;
    public String adUnitId;
    public AdCallback callback;

    public AppOpenAdProvider(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getType() {
        return "am";
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing ad makes hasLoadedAd false and show a no-op, and clearing callback means any
        // SDK events that still arrive notify nobody.
        ad = null;
        callback = null;
    }

    @Override
    public void load() {
        // The base load runs first, before the request is built.
        super.load();
        AdRequest adRequest = new AdRequest.Builder().build();

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                // The load error code and message are reported to the callback.
                if (callback != null)
                    callback.onLoadFailed(AppOpenAdProvider.this, loadAdError.getCode(), loadAdError.getMessage());

                // Status is written after the callback, so code reading status inside the callback
                // still sees the value from before this result.
                status = 6603;
            }

            @Override
            public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
                // Stored before notifying, so the callback can call hasLoadedAd or show straight
                // away.
                ad = appOpenAd;
                if (callback != null) {
                    callback.onLoaded(AppOpenAdProvider.this);
                }

                status = 9004;
            }
        };

        // The result arrives later through loadCallback, not when this call returns.
        AppOpenAd.load(
                AppContext.getContext(),
                adUnitId,
                adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    public boolean hasLoadedAd() {
        return ad != null;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // A null activity returns quietly, without notifying the callback.
        if (activity == null) return;

        // Without a loaded ad nothing happens and no callback fires; ad is not cleared after
        // showing, so hasLoadedAd stays true.
        if (ad != null) {
            ad.show(activity, new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The ad is no longer playing.

                    if (callback != null) {
                        callback.onDismissed(AppOpenAdProvider.this);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // The ad failed to play.
                    if (callback != null) {
                        callback.onShowFailed(AppOpenAdProvider.this, adError.getCode(), adError.getMessage());
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {

                    if (callback != null) {
                        // Notify that the ad is showing.
                        callback.onShown(AppOpenAdProvider.this);
                    }

                    // shown is set whether or not a callback is registered.
                    shown = true;
                }
            });
        }
    }
}
