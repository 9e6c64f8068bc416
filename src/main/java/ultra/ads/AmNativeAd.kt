/*
 * Wraps a Google Mobile Ads native ad as an ad provider for an AdScene. load builds an AdLoader
 * for adUnitId, and when the ad arrives onNativeAdLoaded stores it and reports it to the scene.
 * Failures, clicks and impressions are forwarded to that same scene. The accessors read the stored
 * ad and fall back to empty or default values when none is held, and destroy releases it.
 */
package ultra.ads

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Native ad provider implementation.
 */
class AmNativeAd(
    private val adUnitId: String
) : BaseAdProvider() {
    /**
     * Set by load; calling getView before any load throws because this is still
     * uninitialized.
     */
    private lateinit var adProcessScene: AdScene
    /**
     * Null until the first ad arrives and again after destroy; each later successful load replaces
     * it.
     */
    private var nativeAd: NativeAd? = null
    fun resetState() {
    }

    override fun getSourceName(): String = "am"

    override fun destroy() {
        // With no loaded ad this returns early and status is left unchanged; -1 is set only
        // after an ad is released.
        val ad = nativeAd ?: return
        ad.destroy()
        nativeAd = null
        status = -1
    }

    override fun getView(): View? {
        // Every call builds a new view and reports onShown again, so callers should call this
        // once per display.
        val adView = adProcessScene.createAdSpec()
        adProcessScene.onShown(AdPlatform.AM_NATIVE)
        adView?.bind(adProcessScene.adPlace, this)
        return adView
    }

    override fun load(adProcessScene: AdScene) {
        try {
            this.adProcessScene = adProcessScene
            val requestBuilder: AdRequest.Builder = AdRequest.Builder()
            val loaderBuilder: AdLoader.Builder = AdLoader.Builder(BaseApplication.getInstance(), adUnitId)
            val options: NativeAdOptions = NativeAdOptions.Builder().build()
            loaderBuilder.withNativeAdOptions(options)
            // The callback captures this provider and the scene passed to this call, so an ad
            // arriving after a later load still reports to the scene it was requested for.
            loaderBuilder.forNativeAd { unifiedNativeAd: NativeAd -> onNativeAdLoaded(this, adProcessScene, unifiedNativeAd) }
            loaderBuilder.withAdListener(object : AdListener() {
                override fun onAdClosed() {}
                override fun onAdFailedToLoad(error: LoadAdError) {
                    adProcessScene.onFailed(AdPlatform.AM_NATIVE, error.code)
                    // The error code is reported first; the same scene is then handed to the
                    // parent provider as a fallback, and the scene is marked failed only when no
                    // parent exists.
                    if (hasParent()) {
                        parent!!.load(adProcessScene)
                    } else {
                        adProcessScene.markFailed()
                    }
                }

                override fun onAdClicked() {
                    adProcessScene.onClick(AdPlatform.AM_NATIVE)
                }

                override fun onAdImpression() {
                    adProcessScene.markShown(AdPlatform.AM_NATIVE)
                }

                override fun onAdLoaded() {}
                override fun onAdOpened() {}
            })
            val adLoader: AdLoader = loaderBuilder.build()
            adLoader.loadAd(requestBuilder.build())
            // Called as soon as the request is started, before either the loaded or the failed
            // callback can run.
            adProcessScene.onReady(AdPlatform.AM_NATIVE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The activity is not used; this loads exactly as load does.
     */
    override fun loadWithActivity(activity: Activity, adScene: AdScene) {
        load(adScene)
    }

    /**
     * Only the root view is bound, and viewList is ignored.
     */
    override fun registerViews(view: View, viewList: List<View>) {
        attachNativeAd(view)
    }

    override fun getCallToAction(): String {
        return nativeAd?.callToAction ?: ""
    }

    override fun getBody(): String {
        return nativeAd?.body ?: ""
    }

    val extras: Bundle?
        get() {
            return nativeAd?.extras
        }
    val icon: Drawable?
        get() {
            return nativeAd?.icon?.drawable
        }
    override fun getIconUri(): String? {
        return nativeAd?.icon?.uri?.toString()
    }

    val mediationAdapterName: String
        get() {
            val ad = nativeAd
            if (ad != null) {
                return ad.responseInfo!!.mediationAdapterClassName!!
            }
            return "error"
        }
    /**
     * A star rating missing from the ad, or no ad at all, gives 0f.
     */
    override fun getStarRating(): Float {
        return nativeAd?.starRating?.toFloat() ?: 0f
    }

    override fun getHeadline(): String {
        val ad = nativeAd ?: return ""
        return ad.headline!!
    }

    override fun getAdType(): AdPlatform = AdPlatform.AM_NATIVE

    fun attachNativeAd(view: View) {
        val ad = nativeAd ?: return
        if (view is NativeAdView) {
            view.setNativeAd(ad)
        }
    }

    companion object {
        fun onNativeAdLoaded(provider: AmNativeAd, adScene: AdScene, unifiedNativeAd: NativeAd) {
            // The replaced ad is destroyed before the new one is stored, and setRawAd runs before
            // setLoaded so the scene already holds this provider when loaded is reported.
            provider.nativeAd?.destroy()
            provider.nativeAd = unifiedNativeAd
            adScene.setRawAd(provider)
            adScene.setLoaded(AdPlatform.AM_NATIVE)
        }
    }
}
