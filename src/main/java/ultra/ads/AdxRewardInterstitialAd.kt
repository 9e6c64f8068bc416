package ultra.ads

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

/** Ad Manager rewarded-interstitial source. */
class AdxRewardInterstitialAd(private val adUnitId: String) : AdProvider() {
    private var ad: RewardedInterstitialAd? = null
    private var scene: AdScene? = null

    override fun load(adScene: AdScene) {
        status = 6601
        scene = adScene
        RewardedInterstitialAd.load(BaseApplication.getInstance(), adUnitId, AdManagerAdRequest.Builder().build(),
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                    ad = rewardedInterstitialAd
                    status = 9006
                    rewardedInterstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            adScene.markShown(AdPlatform.ADX_IN_REWARD)
                        }

                        override fun onAdDismissedFullScreenContent() {
                            adScene.onDismissed(AdPlatform.ADX_IN_REWARD)
                        }
                    })
                    adScene.setRawAd(this@AdxRewardInterstitialAd)
                    adScene.setLoaded(AdPlatform.ADX_IN_REWARD)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    status = 6603
                    adScene.onFailed(AdPlatform.ADX_IN_REWARD, loadAdError.code)
                    loadNext(adScene)
                }
            })
    }

    override fun show(activity: Activity) {
        ad?.show(activity) {
            scene!!.onReward()
        }
    }

    override fun destroy() {
        ad = null
        status = -1
    }

    override fun getSourceName(): String = "adx"
}
