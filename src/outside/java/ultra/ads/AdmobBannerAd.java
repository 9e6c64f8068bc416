/*
 * Wraps a Google Mobile Ads AdView as a managed banner and forwards the SDK's AdListener callbacks
 * to the stored BannerAdListener. The constructor keeps only the unit id and a size name. load
 * builds the view the first time it runs and then requests an ad. An AdSize set through setAdSize
 * wins over the name, which is otherwise resolved by reflection as a public static field of
 * AdSize. destroy releases the view, so a later load builds a fresh one.
 */
package ultra.ads;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannerAd extends ManagedAdKind {

  public String adSizeName;

  public BannerAdListener listener;

  public String adUnitId;
  public AdView adView;

  public AdSize adSize;

  public void setAdSize(AdSize size) {
    adSize = size;
  }

  public AdmobBannerAd(String adUnitId, String adSize) {
    this.adUnitId = adUnitId;
    this.adSizeName = adSize;
    // A null or empty size name falls back to the default banner type string from AdStrings.
    if (TextUtils.isEmpty(adSize)) {
      this.adSizeName = getString(AdStrings.am_banner_type_default);
    }
    this.adView = null;
  }

  public static BannerAdListener getListener(AdmobBannerAd ad) {
    return ad.listener;
  }

  @Override
  public String getAdUnitId() {
    return adUnitId;
  }

  @Override
  public String getNetworkName() {
    return "am";
  }

  @Override
  public void setListener(BannerAdListener listener) {
    this.listener = listener;
  }

  @Override
  public void load() {
    // Any exception, including an unknown size name, is printed and reported to the listener as a
    // failed load.
    super.load();
    try {
      createAdView();
      AdRequest.Builder builder = new AdRequest.Builder();
      adView.loadAd(builder.build());

    } catch (Exception e) {
      e.printStackTrace();
      if (listener != null) {
        listener.onAdFailed(AdmobBannerAd.this, AdRequest.ERROR_CODE_INTERNAL_ERROR, e.toString());
      }
    }
  }

  @Override
  public void destroy() {
    if (null == adView) {
      return;
    }
    adView.destroy();
    adView = null;
  }

  @Override
  public View getView() {
    return adView;
  }

  @Override
  public boolean isLoading() {
    // With no view, nothing has been requested yet or the view was destroyed, so it reports not
    // loading.
    if (null == adView) {
      return false;
    }
    return adView.isLoading();
  }

  // Resolves the AdSize constant whose field name is adSizeName
  public final AdSize getAdSizeFromName()
      throws IllegalAccessException, NoSuchFieldException {

    // A name such as "BANNER" reads AdSize.BANNER; a name with no such public field throws
    // NoSuchFieldException, which load turns into a failure callback.
    return (AdSize) AdSize.class.getField(adSizeName).get(null);
  }

  public String getMediationAdapterClassName() {
    // Reports an empty string rather than null until a view exists.
    if (null == adView) {
      return "";
    }
    return adView.getMediationAdapterClassName();
  }

  public String getAdSizeName() {
    return adSizeName;
  }

  public final void createAdView()
      throws IllegalAccessException, NoSuchFieldException {

    // An existing view is reused as is, so size and listener changes made after creation do not
    // reach it until destroy clears it.
    if (null != adView) {
      return;
    }

    adView = new AdView(AppContext.getContext());
    adView.setAdUnitId(adUnitId);
    AdSize size;
    // The size is fixed only at creation, so setAdSize must come before the first load to take
    // effect.
    if (adSize == null) {
      size = getAdSizeFromName();
    } else {
      size = adSize;
    }
    adView.setAdSize(size);
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdClicked() {
        if (listener != null) {
          listener.onAdClicked(AdmobBannerAd.this);
        }
      }

      @Override
      public void onAdClosed() {
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        if (listener != null) {
          // SDK load failures pass the SDK's error code with a fixed "fail" message, unlike the
          // internal-error code and exception text used in load.
          listener.onAdFailed(AdmobBannerAd.this, errorCode, "fail");
        }
      }

      @Override
      public void onAdOpened() {
      }

      @Override
      public void onAdImpression() {
        if (listener != null) {
          listener.onAdImpression(AdmobBannerAd.this);
        }
      }

      @Override
      public void onAdLoaded() {
        if (listener != null) {
          listener.onAdLoaded(AdmobBannerAd.this);
        }
      }
    });


  }

}
