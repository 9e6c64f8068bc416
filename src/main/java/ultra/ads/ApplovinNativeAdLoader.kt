/*
 * Loads one AppLovin MAX native ad into a view built from the scene's layout spec and reports the
 * outcome to the AdScene passed to load. load must run before any listener callback, since
 * adProcessScene is lateinit and every callback reads it. On success, NativeListener drops the
 * loader and keeps the rendered view for getView. It then adjusts which child views show, detaches
 * the view from any old parent, and hands this provider to the scene. On failure, the scene is
 * told, and loading passes to parent if one exists; otherwise the scene is marked failed.
 */
package ultra.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import dalnerex.ad.R

internal class ApplovinNativeAdLoader(private val id: String) : AdProvider() {
    private var nativeAdView: MaxNativeAdView? = null
    private var adLoader: MaxNativeAdLoader? = null
    private lateinit var adProcessScene: AdScene

    init {
        StringBuilder().apply {
            append("native : id -> ").append(id)
        }
    }

    override fun getView(): View? = nativeAdView


    override fun load(adProcessScene: AdScene) {
        status = 6601
        this.adProcessScene = adProcessScene

        // A null spec throws here, before any loader is created.
        val spec = adProcessScene.createAdSpec()!!
        val viewBinder = MaxNativeAdViewBinder.Builder(spec.layoutId)
            .setTitleTextViewId(R.id.adv_sdk_title)
            .setBodyTextViewId(R.id.adv_sdk_body_text_view)
            .setIconImageViewId(R.id.adv_sdk_install_icon)
            .setMediaContentViewGroupId(R.id.adv_sdk_media_container)
            .setOptionsContentViewGroupId(R.id.adv_sdk_corner_container)
            .setCallToActionButtonId(R.id.adv_sdk_install_dl_btn)
            .setAdvertiserTextViewId(R.id.adv_sdk_desc)
            .build()

        // Only one request stays pending per provider: a second load call destroys the first
        // loader, so the first loader's listener is dropped with it.
        adLoader?.destroy()
        adLoader = MaxNativeAdLoader(id, BaseApplication.getInstance())
        adLoader?.setNativeAdListener(NativeListener())

        adLoader?.loadAd(MaxNativeAdView(viewBinder, BaseApplication.getInstance()))
    }

    override fun loadWithActivity(activity: Activity, adProcessScene: AdScene) {
        load(adProcessScene)
    }

    /**
     * Every scene callback below reports this fixed platform value.
     */
    val platform: AdPlatform
        get() = AdPlatform.APPLOVIN_NATIVE

    override fun destroy() {
        adLoader?.destroy()
        adLoader = null
    }

    override fun getSourceName(): String = "applovin"

    private fun onNetworkResolved(network: String) {
        // This is a case-sensitive substring match, so a network name such as "facebook_bidding"
        // triggers scene cleanup.
        if (network.contains("facebook") || network.contains(
                "meta"
            )
        ) {
            adProcessScene.onCleanup()
        }
    }

    internal inner class NativeListener : MaxNativeAdListener() {
        override fun onNativeAdLoaded(view: MaxNativeAdView?, nativeAd: MaxAd) {
            // The loader is released once an ad arrives, and the ad's view is kept in the field
            // below for getView.
            adLoader?.destroy()
            adLoader = null


            this@ApplovinNativeAdLoader.nativeAdView = view

            // These are null-safe lookups, so a layout lacking any of these ids is simply skipped.
            nativeAdView?.findViewById<View?>(R.id.adv_sdk_install_dl)?.visibility = View.GONE
            nativeAdView?.findViewById<View?>(R.id.adv_sdk_content_image)?.visibility = View.GONE
            nativeAdView?.findViewById<View?>(R.id.adv_sdk_body_text_view)?.visibility =
                View.VISIBLE
            nativeAdView?.findViewById<View?>(R.id.adv_sdk_install_dl_btn)?.visibility =
                View.VISIBLE

            // Android throws when a view that already has a parent is added elsewhere, so the view
            // is detached first.
            if (this@ApplovinNativeAdLoader.nativeAdView?.parent is ViewGroup) {
                (this@ApplovinNativeAdLoader.nativeAdView?.parent!! as ViewGroup).removeView(
                    this@ApplovinNativeAdLoader.nativeAdView
                )
            }

            AdLogger.log("applovin ", "native : platform -> " + nativeAd.networkName)
            // Cleanup runs before setRawAd and setLoaded, so the scene is cleaned before it learns
            // the ad loaded.
            onNetworkResolved(network = nativeAd.networkName)

            this@ApplovinNativeAdLoader.adProcessScene.setRawAd(this@ApplovinNativeAdLoader)
            this@ApplovinNativeAdLoader.adProcessScene.setLoaded(platform)

        }

        override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
            AdLogger.log(
                "applovin",
                "native : adUnitId -> " + adUnitId + " , errorMessage -> " + error.message
            )

            adProcessScene.onFailed(platform, error.code)

            // The fallback provider is loaded with the same scene, so its callbacks reach the
            // scene that saw this failure.
            if (hasParent()) {
                parent!!.load(adProcessScene)
            } else {
                adProcessScene.markFailed()
            }
        }

        override fun onNativeAdClicked(nativeAd: MaxAd) {
            adProcessScene.onClick(platform)
            BaseApplication.getInstance().sendEmptyMessage(R.id.msg_ad_native_on_click)
        }
    }
}
