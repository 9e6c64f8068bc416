package ultra.ads

import android.app.Activity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener

/** TopOn interstitial source. */
class TopOnInterstitialAd(private val adId: String) : AdProvider() {
    private var ad: ATInterstitial? = null

    override fun load(adScene: AdScene) {
        status = 6601
        val interstitial = ATInterstitial(BaseApplication.getInstance(), adId)
        ad = interstitial
        interstitial.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdLoaded() {
                status = 9006
                adScene.setRawAd(this@TopOnInterstitialAd)
                adScene.setLoaded(AdPlatform.AT_IN)
            }

            override fun onInterstitialAdLoadFail(error: AdError) {
                status = 6603
                adScene.onFailed(AdPlatform.AT_IN, error.code.toIntOrNull() ?: -1)
                loadNext(adScene)
            }

            override fun onInterstitialAdClicked(info: ATAdInfo) {
                adScene.onClick(AdPlatform.AT_IN)
            }

            override fun onInterstitialAdShow(info: ATAdInfo) {
                adScene.markShown(AdPlatform.AT_IN)
            }

            override fun onInterstitialAdClose(info: ATAdInfo) {
                adScene.onDismissed(AdPlatform.AT_IN)
            }

            override fun onInterstitialAdVideoStart(info: ATAdInfo) {
            }

            override fun onInterstitialAdVideoEnd(info: ATAdInfo) {
            }

            override fun onInterstitialAdVideoError(error: AdError) {
            }
        })
        interstitial.load()
    }

    override fun show(activity: Activity) {
        val interstitial = ad ?: return
        if (interstitial.isAdReady) {
            interstitial.show(activity)
        }
    }

    override fun destroy() {
        ad = null
        status = -1
    }

    override fun getSourceName(): String = "topon"
}
