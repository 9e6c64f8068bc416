/*
 * Wraps a Google Mobile Ads unified native ad behind NativeAdBase. load() builds an AdLoader for
 * the stored unit id, and its callbacks store the delivered ad and pass load, failure and click
 * events to whatever listener is set when they fire. The text and image getters read from the
 * stored ad and return empty strings until an ad arrives. The ad is shown only by binding it to a
 * UnifiedNativeAdView through registerViews. destroy() sets a flag that load's callback checks, so
 * an ad that arrives later is released instead of kept.
 */
package ultra.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class AdmobNativeAd extends NativeAdBase
{
    /**
     * Null until the loader delivers an ad, and null again after destroy(); each getter checks it
     * before use.
     */
    public UnifiedNativeAd nativeAd;
    public NativeAdListener listener;
    public String adUnitId;
    /**
     * Set by destroy() and cleared by load(); read inside the loaded callback, which may run long
     * after load() returns.
     */
    private boolean destroyed;
    public AdmobNativeAd(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    /**
     * Static accessors used by the anonymous callbacks in load(); assignNativeAd hands back its
     * argument unchanged.
     */
    public static UnifiedNativeAd assignNativeAd(AdmobNativeAd ad, UnifiedNativeAd nativeAd)
    {
        ad.nativeAd = nativeAd;
        return nativeAd;
    }

    public static NativeAdListener getListener(AdmobNativeAd ad)
    {
        return ad.listener;
    }

    @Override
    public String getUnitId()
    {
        return adUnitId;
    }

    @Override
    public String getPlatformName()
    {
        return "am";
    }

    /**
     * Always clears the listener. An ad that arrives after this call is destroyed on arrival and
     * is not reported.
     */
    @Override
    public void destroy()
    {
        destroyed = true;
        listener = null;
        // With no ad yet, the flag and the cleared listener are enough: a later arrival is
        // destroyed, and a failure finds no listener.
        if (nativeAd == null)
        {
            return;
        }
        nativeAd.destroy();
        nativeAd = null;
        listener = null;

    }

    @Override
    public View createAdView(Context context)
    {
        // No view is built here; the ad is displayed only through a view passed to registerViews.
        return null;
    }

    @Override
    public String getCallToAction()
    {
        if (nativeAd == null)
        {
            return "";
        }
        return nativeAd.getCallToAction();
    }

    @Override
    public String getDescription()
    {
        if (nativeAd == null)
        {
            return "";
        }
        return nativeAd.getBody();
    }

    @Override
    public String getIconUrl()
    {
        // An ad can load without an icon, so both the ad and its icon are checked.
        if (nativeAd != null && nativeAd.getIcon() != null)
        {
            return nativeAd.getIcon().getUri().toString();
        }
        return "";
    }

    @Override
    public String getImageUrl()
    {
        if (nativeAd == null)
        {
            return "";
        }

        List<NativeAd.Image> images = nativeAd.getImages();
        // Only the first image is reported; with three images the URI of images.get(0) is
        // returned, and a null or empty list gives "".
        if (images != null && images.size() > 0)
        {
            return images.get(0).getUri().toString();
        }
        return "";
    }

    @Override
    public String getTitle()
    {
        if (nativeAd == null)
        {
            return "";
        }
        return nativeAd.getHeadline();
    }

    @Override
    public void load()
    {
        super.load();
        // Cleared after super.load() so that a load following destroy() can deliver an ad again.
        destroyed = false;
        try
        {
            AdRequest.Builder builder = new AdRequest.Builder();
            // The loader uses the context from AppContext.getContext(), not a context passed in by
            // the caller.
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(AppContext.getContext(), adUnitId);

            NativeAdOptions options = new NativeAdOptions.Builder().build();
            adLoaderBuilder.withNativeAdOptions(options);
            adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
            {
                /**
                 * Called when UnifiedNativeAd [native ad] is loaded.
                 */
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
                {
                    // destroy() ran while the request was pending, so the new ad is released and
                    // neither stored nor reported.
                    if (AdmobNativeAd.this.destroyed)
                    {
                        nativeAd.destroy();
                        return;
                    }
                    AdmobNativeAd.assignNativeAd(AdmobNativeAd.this, nativeAd);
                    if (AdmobNativeAd.getListener(AdmobNativeAd.this) != null)
                    {
                        AdmobNativeAd.getListener(AdmobNativeAd.this).onAdLoaded(AdmobNativeAd.this);
                    }
                }
            });
            adLoaderBuilder.withAdListener(new AdListener()
            {
                @Override
                public void onAdFailedToLoad(int i)
                {
                    if (AdmobNativeAd.getListener(AdmobNativeAd.this) != null)
                    {
                        // The SDK error code is passed through unchanged, together with the fixed
                        // message "fail".
                        AdmobNativeAd.getListener(AdmobNativeAd.this).onAdFailedToLoad(AdmobNativeAd.this, i, "fail");
                    }
                }

                @Override
                public void onAdLoaded()
                {

                }

                @Override
                public void onAdClicked()
                {
                    if (AdmobNativeAd.getListener(AdmobNativeAd.this) != null)
                    {
                        AdmobNativeAd.getListener(AdmobNativeAd.this).onAdClicked(AdmobNativeAd.this);
                    }
                }

                @Override
                public void onAdClosed()
                {

                }

                @Override
                public void onAdOpened()
                {

                }

                @Override
                public void onAdImpression()
                {

                }
            });
            AdLoader adLoader = adLoaderBuilder.build();
            adLoader.loadAd(builder.build());
        }
        catch (Exception e)
        {
            // An exception while building or starting the request is only printed, so the listener
            // hears nothing for that load.
            e.printStackTrace();
        }

    }

    @Override
    public void registerViews(View rootView, List<View> list)
    {
        // The list of clickable views is ignored; only the root view is bound.
        bindNativeAdView(rootView);
    }

    public String getMediationAdapter()
    {
        if (nativeAd == null)
        {
            // Returns "error" when no ad is present, unlike the empty strings from the other
            // getters.
            return "error";
        }
        return nativeAd.getMediationAdapterClassName();
    }

    public void bindNativeAdView(View nativeAdView)
    {
        if (nativeAd == null)
        {
            return;
        }

        // Any other kind of view is ignored, and the ad is left unbound.
        if (nativeAdView instanceof UnifiedNativeAdView)
        {
            UnifiedNativeAdView view = ((UnifiedNativeAdView) nativeAdView);
            view.setNativeAd(nativeAd);
        }
    }

    public void setListener(NativeAdListener listener)
    {
        this.listener = listener;
    }
}
