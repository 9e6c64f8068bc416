package ultra.ads

import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/** Pangle banner source (express banner). The size is kept as the config gives it. */
class PangleBannerAd(private val id: String, private val size: String) : AdProvider() {
    private var bannerAd: TTNativeExpressAd? = null

    override fun load(adScene: AdScene) {
        status = 6601
        val adSlot = AdSlot.Builder().setCodeId(id).build()
        TTAdSdk.getAdManager().createAdNative(BaseApplication.getInstance())
            .loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                    if (ads.isEmpty()) {
                        status = 6603
                        loadNext(adScene)
                        return
                    }
                    val ad = ads[0]
                    bannerAd = ad
                    status = 9006
                    ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View, type: Int) {
                            adScene.onClick(AdPlatform.PANGLE_BANNER)
                        }

                        override fun onAdShow(view: View, type: Int) {
                            adScene.markShown(AdPlatform.PANGLE_BANNER)
                        }
                    })
                    adScene.setRawAd(this@PangleBannerAd)
                    adScene.setLoaded(AdPlatform.PANGLE_BANNER)
                }

                override fun onError(code: Int, message: String) {
                    status = 6603
                    adScene.onFailed(AdPlatform.PANGLE_BANNER, code)
                    loadNext(adScene)
                }
            })
    }

    override fun getView(): View? = bannerAd?.expressAdView

    override fun destroy() {
        bannerAd?.destroy()
        bannerAd = null
        status = -1
    }

    override fun getSourceName(): String = "pangle"
}
