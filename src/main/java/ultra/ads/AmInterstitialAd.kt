package ultra.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** AdMob interstitial source; [AdxInterstitialAd] is the same over an Ad Manager request. */
open class AmInterstitialAd(private val adUnitId: String) : AdProvider(), InterstitialAdProvider {
    private var ad: InterstitialAd? = null

    open val platform: AdPlatform
        get() = AdPlatform.AM_INTERSTITIAL

    open fun buildRequest(): AdRequest = AdRequest.Builder().build()

    override fun load(adScene: AdScene) {
        status = 6601
        InterstitialAd.load(BaseApplication.getInstance(), adUnitId, buildRequest(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                ad = interstitialAd
                status = 9006
                interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdShowedFullScreenContent() {
                        adScene.markShown(platform)
                    }

                    override fun onAdDismissedFullScreenContent() {
                        adScene.onDismissed(platform)
                    }

                    override fun onAdClicked() {
                        adScene.onClick(platform)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        adScene.onDismissed(platform)
                    }
                }
                adScene.setRawAd(this@AmInterstitialAd)
                adScene.setLoaded(platform)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                status = 6603
                adScene.onFailed(platform, error.code)
                loadNext(adScene)
            }
        })
    }

    override fun show(activity: Activity) {
        ad?.show(activity)
    }

    override fun destroy() {
        ad = null
        status = -1
    }

    override fun getSourceName(): String = "am"

    override fun getMediationAdapterName(): String {
        return ad?.responseInfo?.mediationAdapterClassName ?: ""
    }
}
