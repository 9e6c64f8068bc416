/*
 * Wraps a Google Mobile Ads rewarded interstitial as an AdProvider for an AdScene, following the
 * same path as the rewarded provider. load stores the scene and requests the ad. On success the
 * provider is handed to the scene and full-screen callbacks report display and dismissal. On
 * failure the error code is reported and the scene goes to the parent provider, or is marked
 * failed when there is none. load has no try/catch of its own, so an exception thrown while
 * requesting reaches AdShower.showAd, which then tries the parent. Rewards from either show method
 * go to the stored scene's onReward.
 */
package ultra.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardInterstitial(private val adId: String) : AdProvider() {
    private var ad: RewardedInterstitialAd? = null
    private var scene: AdScene? = null

    init {
        "reward in : id -> $adId"
    }

    private fun rewardFromCurrent(rewardItem: RewardItem) {
        scene!!.onReward()
    }

    private fun rewardFromActivity(rewardItem: RewardItem) {
        scene!!.onReward()
    }

    override fun destroy() {

    }

    override fun load(adScene: AdScene) {
        // status is set only here; neither load callback changes it afterwards.
        status = 6601
        // The reward callbacks dereference scene, so show only works after a load.
        scene = adScene
        val adRequest = AdRequest.Builder().build()
        RewardedInterstitialAd.load(
            BaseApplication.getInstance(), adId,
            adRequest, object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                    this@RewardInterstitial.ad = rewardedInterstitialAd
                    // setRawAd comes before setLoaded so the scene already holds this provider
                    // when told the ad loaded.
                    adScene.setRawAd(this@RewardInterstitial)
                    adScene.setLoaded(AdPlatform.AM_IN_REWARD)
                    rewardedInterstitialAd.setFullScreenContentCallback(object :
                        FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            super.onAdDismissedFullScreenContent()
                            adScene.onDismissed(AdPlatform.AM_IN_REWARD)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when ad fails to show.
                            super.onAdFailedToShowFullScreenContent(adError)
                            // A failed show is reported as a dismissal, the same as a normal
                            // close.
                            adScene.onDismissed(AdPlatform.AM_IN_REWARD)
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            super.onAdShowedFullScreenContent()
                            // Moves the scene to SHOWED and runs its onShown hook.
                            adScene.markShown(AdPlatform.AM_IN_REWARD)
                        }
                    })
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // The error is reported first. Then the parent provider gets the same scene,
                    // or markFailed clears rawAd and releases the place when there is no parent.
                    adScene.onFailed(AdPlatform.AM_IN_REWARD, loadAdError.code)
                    if (this@RewardInterstitial.hasParent()) {
                        this@RewardInterstitial.parent!!.load(adScene)
                    } else {
                        adScene.markFailed()
                    }
                }
            })
    }

    /**
     * The activity is ignored; loading uses the application context.
     */
    override fun loadWithActivity(activity: Activity, adScene: AdScene) {
        load(adScene)
    }

    fun show() {
        // Hosts the ad on whatever activity appOpenManager reports as current.
        ad?.show(
            BaseApplication.getInstance().appOpenManager.currentActivity) {
            rewardFromCurrent(it)
        }
    }

    override fun show(activity: Activity) {
        ad?.show(activity) {
            rewardFromActivity(it)
        }
    }

    /**
     * Reports the same source name as RewardAd.
     */
    override fun getSourceName(): String {
        return "am"
    }
}
