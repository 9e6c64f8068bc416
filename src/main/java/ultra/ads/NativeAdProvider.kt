/*
 * Loads one native ad through the Google Mobile Ads AdLoader for a fixed ad unit and reports each
 * stage to an AdScene. loadWithActivity stores the scene, registers handleNativeAd for a delivered
 * ad and NativeAdListener for failure, click and impression, then starts the request; load first
 * obtains an activity via currentActivityOrLoadNext. The delivered NativeAd sits in one field that
 * the getters read, bindNativeAdView attaches and destroy releases. getView needs a prior load
 * call, because reading the unset lateinit scene throws.
 */
package ultra.ads

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdProvider(private val adUnitId: String) :
    BaseAdProvider() {

    private var nativeAd: NativeAd? = null
    private lateinit var adProcessScene: AdScene

    override fun getSourceName(): String {
        return "adx"
    }

    override fun getAdType(): AdPlatform {
        return AdPlatform.ADX_NATIVE
    }

    override fun loadWithActivity(activity: Activity, adProcessScene: AdScene) {
        try {
            this.adProcessScene = adProcessScene
            val builder = AdLoader.Builder(activity, adUnitId)
            val options = NativeAdOptions.Builder().build()
            builder.withNativeAdOptions(options)

            builder.forNativeAd{
                handleNativeAd(this, adProcessScene, it)
            }

            builder.withAdListener(NativeAdListener(adProcessScene, this)).build()
                .loadAd(AdManagerAdRequest.Builder().build())

            // loadAd works asynchronously, so onReady is reported when the request starts, before
            // setLoaded or onFailed.
            adProcessScene.onReady(getAdType())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun load(adProcessScene: AdScene) {
        // A null activity ends this call without any request.
        val activity = currentActivityOrLoadNext(adProcessScene) ?: return
        loadWithActivity(activity, adProcessScene)
    }

    fun onClose() {
    }

    override fun getView(): View? {
        // If createAdSpec returns null, onShown is still reported and null is returned.
        val spec = adProcessScene.createAdSpec()
        adProcessScene.onShown(getAdType())
        spec?.bind(adProcessScene.adPlace, this)
        return spec
    }

    override fun destroy() {
        val ad = nativeAd ?: return
        ad.destroy()
        nativeAd = null
        // status changes only when an ad existed; with no ad, the early return leaves it
        // untouched.
        status = -1
    }

    override fun registerViews(view: View, viewList: List<View>) {
        // viewList is ignored; only the root view is used for binding.
        bindNativeAdView(view)
    }

    override fun getBody(): String {
        return nativeAd?.body ?: ""
    }

    override fun getCallToAction(): String {
        return nativeAd?.callToAction ?: ""
    }

    fun getExtras(): Bundle? {
        return nativeAd?.extras
    }

    override fun getHeadline(): String {
        val ad = nativeAd ?: return ""
        return ad.headline!!
    }

    fun getIconDrawable(): Drawable? {
        return nativeAd?.icon?.drawable
    }

    override fun getIconUri(): String? {
        return nativeAd?.icon?.uri?.toString()
    }

    fun getMediaContent(): MediaContent? {
        return nativeAd?.mediaContent
    }

    fun getNativeAd(): NativeAd? {
        return nativeAd
    }

    override fun getStarRating(): Float {
        val ad = nativeAd ?: return 0f
        // A missing ad or missing rating both give 0f; the Double rating is narrowed to Float.
        return (ad.starRating ?: 0.0).toFloat()
    }



    override fun bindNativeAdView(view: View) {
        val ad = nativeAd ?: return

        val nativeAdView: NativeAdView

        // A view that is not a NativeAdView is skipped silently, as is any call made before an ad
        // arrives.
        if (view is NativeAdView) {
            nativeAdView = view
        } else {
            return
        }

        nativeAdView.setNativeAd(ad)
    }

    /**
     * Forwards SDK callbacks to the scene, and on failure passes the same scene to the parent
     * provider, so a chain of providers shares one scene.
     */
    private class NativeAdListener(
        private val adProcessScene: AdScene,
        private val nativeAdProvider: NativeAdProvider
    ) :
        AdListener() {

        override fun onAdClosed() {
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            AdLogger.log("adx ", "native : errorCode -> " + adError.code + " , errorMessage -> " + adError.message)
            // onFailed comes before the fallback, so every provider that fails in a chain reports
            // its own error code.
            adProcessScene.onFailed(nativeAdProvider.getAdType(), adError.code)
            // Fall back to the next provider in the chain, if any
            if (nativeAdProvider.hasParent()) {
                nativeAdProvider.parent!!.load(this.adProcessScene)
            } else {
                adProcessScene.markFailed()
            }
        }

        override fun onAdLoaded() {
        }

        override fun onAdClicked() {
            adProcessScene.onClick(nativeAdProvider.getAdType())
        }

        override fun onAdImpression() {
            // The SDK impression, not getView, triggers markShown; getView only reports onShown.
            adProcessScene.markShown(nativeAdProvider.getAdType())
        }

        override fun onAdOpened() {
        }

    }

    companion object {
        /**
         * Destroys any earlier ad before storing the new one, so the provider holds at most one
         * NativeAd, then hands itself to the scene as the raw ad before signalling loaded.
         */
        private fun handleNativeAd(
            provider: NativeAdProvider,
            scene: AdScene,
            nativeAd: NativeAd,
        ) {
            provider.nativeAd?.destroy()
            provider.nativeAd = nativeAd
            scene.setRawAd(provider)
            scene.setLoaded(provider.getAdType())
        }
    }
}
