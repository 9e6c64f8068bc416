package ultra.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Rewarded ad provider. When a load fails, the scene is passed to the next provider in the chain,
 * or marked failed when there is no next provider.
 */
class RewardedAdapter(id: String) : AdProvider() {
    private val adUnitId: String
    private var rewardedAd: RewardedAd? = null
    private var adScene: AdScene? = null

    init {
        adUnitId = id
        Logger.log("adx ", "reward : id -> $id")
    }

    override fun release() {
        rewardedAd = null
        // released
        statusCode = -1
    }

    override fun loadWithCurrentActivity(adProcessScene: AdScene) {
        // The activity comes from the app open manager, so a provider reached from another
        // provider's failure loads without being handed an activity.
        val activity = BaseApplication.instance.appOpenManager.currentActivity
        loadAd(activity, adProcessScene)
    }

    override fun loadAd(activity: Activity, adScene: AdScene) {
        // loading
        statusCode = 6601

        // The scene is kept in a field because the reward callback runs at show time, outside the
        // load closure.
        this.adScene = adScene

        try {
            RewardedAd.load(activity, adUnitId, AdManagerAdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    this@RewardedAdapter.rewardedAd = rewardedAd
                    // loaded
                    statusCode = 9006
                    adScene.setRawAd(this@RewardedAdapter)
                    adScene.setLoaded(adType)
                    // The content callback is attached only after a successful load. Only shown
                    // and dismissed are reported to the scene.
                    this@RewardedAdapter.rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdImpression() {
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        }

                        override fun onAdShowedFullScreenContent() {
                            adScene.markShown(adType)
                        }

                        override fun onAdDismissedFullScreenContent() {
                            adScene.onDismissed(adType)
                        }
                    }
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    "reward : errorCode -> ${error.code} , errorMessage -> ${error.message}"
                    // failed
                    statusCode = 6603
                    adScene.onFailed(adType, error.code)
                    // Providers form a chain. The scene fails only after the last provider has
                    // failed.
                    if (hasNextProvider()) {
                        nextProvider.loadWithCurrentActivity(adScene)
                    } else {
                        adScene.markFailed()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val networkName: String
        get() = "adx"

    override fun showAd(activity: Activity) {

        // Showing does nothing until a load has succeeded. The reward item is not read; only
        // onReward is signalled.
        if (rewardedAd != null) {
            rewardedAd?.show(activity) { rewardItem -> onUserEarnedReward(rewardItem) }
        }
    }

    private fun onUserEarnedReward(rewardItem: RewardItem) {
        adScene!!.onReward()
    }

    val adType: AdPlatform
        get() {
            return AdPlatform.ADX_REWARD
        }

    override fun cleanup() {

    }
}
