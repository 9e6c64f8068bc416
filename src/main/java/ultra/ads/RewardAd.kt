/*
 * Wraps a Google Mobile Ads rewarded ad as an AdProvider for an AdScene. load stores the scene,
 * updates numeric status codes and requests the ad. On success it hands itself to the scene and
 * wires full-screen callbacks that report display and dismissal back. On failure it reports the
 * error code, then passes the same scene to the parent provider or marks the scene failed. Both
 * show methods route the earned reward to the stored scene's onReward and differ only in which
 * activity hosts the ad.
 */
package ultra.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardAd(private val adId: String) : AdProvider() {
    private var ad: RewardedAd? = null
    /**
     * Set by load; the reward callbacks dereference it, so show only works after a load.
     */
    private var scene: AdScene? = null

    private fun rewardFromCurrent(rewardItem: RewardItem) {
        scene!!.onReward()
    }

    private fun rewardFromActivity(rewardItem: RewardItem) {
        scene!!.onReward()
    }

    /**
     * With ad cleared, later show calls do nothing.
     */
    override fun destroy() {
        ad = null
        status = -1
    }

    override fun load(adScene: AdScene) {
        // status becomes 6601 when a load starts, 6603 on failure and 9006 on success.
        status = 6601
        scene = adScene
        try {
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(BaseApplication.getInstance(), adId, adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    status = 6603
                    // The error is reported before the fallback, so the scene gets one onFailed
                    // for each provider in the chain that fails.
                    adScene.onFailed(AdPlatform.AM_REWARD, loadAdError.code)
                    if (this@RewardAd.hasParent()) {
                        this@RewardAd.parent!!.load(adScene)
                    } else {
                        adScene.markFailed()
                    }
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    this@RewardAd.ad = rewardedAd
                    status = 9006
                    // setRawAd must come before setLoaded so the scene already holds this provider
                    // when it is told the ad loaded.
                    adScene.setRawAd(this@RewardAd)
                    adScene.setLoaded(AdPlatform.AM_REWARD)
                    this@RewardAd.ad!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            adScene.onDismissed(AdPlatform.AM_REWARD)
                        }

                        // A failed show is reported as a dismissal, the same as a normal close.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            adScene.onDismissed(AdPlatform.AM_REWARD)
                        }

                        override fun onAdImpression() {
                        }

                        override fun onAdShowedFullScreenContent() {
                            adScene.markShown(AdPlatform.AM_REWARD)
                        }
                    })
                }
            })
        } catch (e: Exception) {
            // Errors thrown while building or sending the request are only logged, and the scene
            // stays in whatever state the caller left it.
            e.printStackTrace()
        }
    }

    /**
     * The activity is ignored; loading uses the application context.
     */
    override fun loadWithActivity(activity: Activity, adScene: AdScene) {
        load(adScene)
    }

    /**
     * Hosts the ad on whatever activity appOpenManager reports as current.
     */
    fun show() {
        ad?.show(
            BaseApplication.getInstance().appOpenManager.currentActivity) {
            this@RewardAd.rewardFromCurrent(it)
        }
    }

    override fun show(activity: Activity) {
        ad?.show(
            activity) {
            this@RewardAd.rewardFromActivity(it)
        }
    }

    override fun getSourceName(): String {
        return "am"
    }
}
