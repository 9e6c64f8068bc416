/*
 * Wraps a Facebook banner AdView as a ManagedAdKind reported under the network name "fb". The
 * constructor stores the placement and size name. load creates the AdView lazily, turning the size
 * name into an AdSize constant by reflection. It then forwards the SDK's error, load, click and
 * impression callbacks to the current listener, skipping each one when no listener is set. getView
 * hides the view while isInvalid reports it invalid, and destroy releases the view and drops the
 * listener.
 */
package ultra.ads;

import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.lang.reflect.Field;

public class FacebookBannerAd extends ManagedAdKind {

    public AdView adView;
    public AdSize adSize;
    public String sizeName;
    public String placementId;
    public AdEventListener listener;

    public FacebookBannerAd(String placementId, String size) {
        this.placementId = placementId;
        this.sizeName = size;
        // A null or empty size name falls back to the default size name looked up through
        // getString.
        if (TextUtils.isEmpty(sizeName)) {
            sizeName = getString(AdStrings.fb_banner_type_default);
        }
        adView = null;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkName() {
        return "fb";
    }

    @Override
    public void destroy() {
        // With no view there is nothing to release, and in that case the listener is kept.
        if (adView == null) {
            return;
        }
        adView.destroy();
        adView = null;
        listener = null;
    }

    @Override
    public View getView() {
        if (isInvalid()) {
            return null;
        }
        return adView;
    }

    @Override
    public boolean isRewarded() {
        return false;
    }

    @Override
    public void load() {
        super.load();
        try {
            // An existing AdView is reused. A size name matching no AdSize field throws here; the
            // catch prints it and reports it to the listener as an error, so no request starts.
            createAdView();
            com.facebook.ads.AdView.AdViewLoadConfigBuilder builder = adView.buildLoadAdConfig();

            builder.withAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (listener != null) {
                        listener.onError(
                                FacebookBannerAd.this,
                                adError.getErrorCode(),
                                adError.getErrorMessage()
                        );
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (listener != null) {
                        listener.onLoaded(FacebookBannerAd.this);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if (listener != null) {
                        listener.onClicked(FacebookBannerAd.this);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    if (listener != null) {
                        listener.onImpression(FacebookBannerAd.this);
                    }
                }
            });

            adView.loadAd(builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
            if (listener != null) {
                // The exception text is reported with the SDK's internal error code, so listeners
                // see setup failures the same way as load errors.
                listener.onError(this, AdError.INTERNAL_ERROR_CODE, String.valueOf(ex));
            }
        }
    }

    @Override
    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    // Resolves the AdSize constant whose field name matches sizeName.
    public final AdSize getAdSize() throws IllegalAccessException, NoSuchFieldException {
        // Only a preset adSize skips the lookup; the reflected value is not stored, so each call
        // looks it up again.
        if (adSize == null) {
            // getField sees only public fields and reads the static value; for example, a sizeName
            // of "BANNER_HEIGHT_50" yields AdSize.BANNER_HEIGHT_50, and an unknown name throws
            // NoSuchFieldException.
            Field field = AdSize.class.getField(sizeName);
            return (AdSize) field.get(null);
        } else {
            return adSize;
        }
    }

    public final void createAdView() throws IllegalAccessException, NoSuchFieldException {
        // Only the first successful call builds a view; later calls keep it even if placementId or
        // sizeName changed.
        if (adView == null) {
            AdSize adSize = getAdSize();
            adView = new AdView(AppContext.getContext(), placementId, adSize);
        }
    }

    public final boolean isInvalid() {
        // A view not yet created counts as valid, and getView then returns the null adView.
        if (adView == null) {
            return false;
        }

        // Once a view exists, a placement id containing the test marker string counts as invalid,
        // so getView hides it.
        if (placementId.contains(getString(AdStrings.fb_in_test))) {
            return true;
        }

        // Otherwise the SDK's own invalidation flag decides.
        return adView.isAdInvalidated();
    }
}
