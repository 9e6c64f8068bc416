/*
 * Loads an Ad Manager rewarded ad and reports progress to the AdScene given to loadWithActivity.
 * On success it stores the ad, registers itself with the scene and installs a full-screen
 * callback. That callback reports showing as markShown, and reports both a failed show and a
 * dismissal as onDismissed. On a load failure it passes the scene to the parent provider, or else
 * marks it failed. show plays the stored ad, and the reward goes to the scene kept from the last
 * load.
 */
package ultra.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedAdapter(id: String) : AdProvider() {
    private val adUnitId: String
    private var rewardedAd: RewardedAd? = null
    /**
     * Set on every load and read only when a reward is earned.
     */
    private var adScene: AdScene? = null

    init {
        adUnitId = id
        AdLogger.log("adx ", "reward : id -> $id")
    }

    override fun destroy() {
        rewardedAd = null
        // released
        status = -1
    }

    override fun load(adProcessScene: AdScene) {
        val activity = currentActivityOrLoadNext(adProcessScene) ?: return
        loadWithActivity(activity, adProcessScene)
    }

    /**
     * There is no early return on status here, so each call starts a new request even while an ad
     * is held.
     */
    override fun loadWithActivity(activity: Activity, adScene: AdScene) {
        // loading
        status = 6601

        this.adScene = adScene

        // Exceptions thrown while starting the request are only printed, and no scene callback
        // follows them.
        try {
            RewardedAd.load(activity, adUnitId, AdManagerAdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    this@RewardedAdapter.rewardedAd = rewardedAd
                    // loaded
                    status = 9006
                    adScene.setRawAd(this@RewardedAdapter)
                    adScene.setLoaded(adType)
                    // The callback is installed as soon as the ad is stored, so it is in place
                    // before show can run.
                    this@RewardedAdapter.rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdImpression() {
                        }

                        // A failed show is reported the same way as a dismissal, so the scene gets
                        // onDismissed in either case.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            adScene.onDismissed(adType)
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
                    AdLogger.log("adx ", "reward : errorCode -> ${error.code} , errorMessage -> ${error.message}")
                    // failed
                    status = 6603
                    adScene.onFailed(adType, error.code)
                    if (hasParent()) {
                        parent!!.load(adScene)
                    } else {
                        adScene.markFailed()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getSourceName(): String = "adx"

    override fun show(activity: Activity) {

        // The ad stays null until a load succeeds, and destroy resets it to null, so show does
        // nothing in either state.
        if (rewardedAd != null) {
            rewardedAd?.show(activity) { rewardItem -> onUserEarnedReward(rewardItem) }
        }
    }

    private fun onUserEarnedReward(rewardItem: RewardItem) {
        // adScene is assigned in loadWithActivity, which always runs before an ad can be stored
        // and shown.
        adScene!!.onReward()
    }

    val adType: AdPlatform
        get() {
            return AdPlatform.ADX_REWARD
        }

    fun cleanup() {

    }
}
