package ultra.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** Pangle interstitial source (full-screen video). */
class PangleInterstitialAd(private val id: String) : AdProvider() {
    private var ad: TTFullScreenVideoAd? = null

    override fun load(adScene: AdScene) {
        status = 6601
        val adSlot = AdSlot.Builder().setCodeId(id).build()
        TTAdSdk.getAdManager().createAdNative(BaseApplication.getInstance())
            .loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onFullScreenVideoAdLoad(videoAd: TTFullScreenVideoAd) {
                    ad = videoAd
                    status = 9006
                    videoAd.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {
                            adScene.markShown(AdPlatform.PANGLE_IN)
                        }

                        override fun onAdVideoBarClick() {
                            adScene.onClick(AdPlatform.PANGLE_IN)
                        }

                        override fun onAdClose() {
                            adScene.onDismissed(AdPlatform.PANGLE_IN)
                        }
                    })
                    adScene.setRawAd(this@PangleInterstitialAd)
                    adScene.setLoaded(AdPlatform.PANGLE_IN)
                }

                override fun onError(code: Int, message: String) {
                    status = 6603
                    adScene.onFailed(AdPlatform.PANGLE_IN, code)
                    loadNext(adScene)
                }
            })
    }

    override fun show(activity: Activity) {
        ad?.showFullScreenVideoAd(activity)
    }

    override fun destroy() {
        ad = null
        status = -1
    }

    override fun getSourceName(): String = "pangle"
}
