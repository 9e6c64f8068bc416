/*
 * Wraps an AppLovin MAX rewarded ad as an AdProvider and forwards the SDK's callbacks to an
 * AdScene. Both load paths set status to 6601, get the MAX instance for the unit id and an
 * activity, attach a listener and start the request. On success the scene gets this wrapper and a
 * loaded notice. On a load failure the scene gets the error code, and the same scene is passed on
 * to the parent provider if there is one; otherwise it is marked failed. Showing needs a finished
 * load, and destroy releases the SDK ad.
 */
package ultra.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

class RewardedAdWrapper(val adUnitId: String) : AdProvider() {
    /**
     * Set only in onAdLoaded and cleared only in destroy. A true value means rewardedAd was
     * assigned, so showAd and destroy use it as a guard before touching the lateinit field.
     */
    private var loaded: Boolean = false
    /**
     * Assigned only by load or loadWithActivity. If load returns early because there is no
     * activity, this stays unassigned.
     */
    private lateinit var rewardedAd: MaxRewardedAd

    init {
        StringBuilder().append("reward : id -> ").append(adUnitId)
    }


    override fun load(scene: AdScene) {
        status = 6601
        // With no current activity the failure is reported with code -1 and falls through the
        // parent chain the same way an SDK load failure does, without creating an ad.
        if (BaseApplication.getInstance().appOpenManager.currentActivity == null)
        {
            scene.onFailed(
                this.adType, -1
            )
            if (hasParent()) {
                parent!!.load(scene)
            }else{
                scene.markFailed()
            }
            return
        }
        rewardedAd = MaxRewardedAd.getInstance( adUnitId,BaseApplication.getInstance().appOpenManager.currentActivity )
        rewardedAd.setListener( object: MaxRewardedAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                // Set before the scene is notified, so isLoaded already reads true inside
                // setLoaded.
                loaded = true
                scene.setRawAd(this@RewardedAdWrapper)
                scene.setLoaded( adType )
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                scene.markShown( adType )
            }

            override fun onAdHidden(maxAd: MaxAd) {
                scene.onDismissed( adType )
            }

            override fun onAdClicked(maxAd: MaxAd) {
                scene.onClick( adType )
            }

            override fun onAdLoadFailed(s: String, maxError: MaxError) {
                AdLogger.log(
                    "applovin",
                    "in : adUnitId -> ${s} , " +
                            "errorMessage -> ${maxError.message}"
                )
                // Each provider in a parent chain reports its own failure to the same scene, so
                // one scene can receive several onFailed calls before the last provider marks it
                // failed.
                scene.onFailed(
                    adType,
                    maxError.code
                )
                if (hasParent()) {
                    parent!!.load(scene)
                } else {
                    scene.markFailed()
                }
            }

            // A display failure is only logged. The scene gets no callback, and loaded stays true.
            override fun onAdDisplayFailed(
                maxAd: MaxAd,
                maxError: MaxError
            ) {
                AdLogger.log(
                    "applovin",
                    "in : onAdDisplayFailed -> " +
                            "errorMessage -> ${maxError.message}"
                )
            }

            // Only the reward itself reaches the scene; video start and completion are ignored.
            override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
                scene.onReward()
            }

            override fun onRewardedVideoStarted(maxAd: MaxAd) {
            }

            override fun onRewardedVideoCompleted(maxAd: MaxAd) {
            }
        })
        rewardedAd.loadAd()
    }

    /**
     * Same flow as load, but the caller supplies the activity, so there is no missing-activity
     * branch. Log messages here use the "reward" prefix.
     */
    override fun loadWithActivity(activity: Activity, scene: AdScene) {
        status = 6601
        rewardedAd = MaxRewardedAd.getInstance( adUnitId, activity )
        rewardedAd.setListener( object: MaxRewardedAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                loaded = true
                scene.setRawAd(this@RewardedAdWrapper)
                scene.setLoaded( adType )
            }

            override fun onAdDisplayed(maxAd: MaxAd) {
                scene.markShown( adType )
            }

            override fun onAdHidden(maxAd: MaxAd) {
                scene.onDismissed( adType )
            }

            override fun onAdClicked(maxAd: MaxAd) {
                scene.onClick( adType )
            }

            override fun onAdLoadFailed(s: String, maxError: MaxError) {
                AdLogger.log(
                    "applovin",
                    "reward : adUnitId -> ${s} , " +
                            "errorMessage -> ${maxError.message}"
                )
                scene.onFailed(
                    adType,
                    maxError.code
                )
                if (hasParent()) {
                    parent!!.load(scene)
                } else {
                    scene.markFailed()
                }
            }

            override fun onAdDisplayFailed(
                maxAd: MaxAd,
                maxError: MaxError
            ) {
                AdLogger.log(
                    "applovin",
                    "reward : onAdDisplayFailed -> " +
                            "errorMessage -> ${maxError.message}"
                )
            }

            override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
                scene.onReward()
            }

            override fun onRewardedVideoStarted(maxAd: MaxAd) {
            }

            override fun onRewardedVideoCompleted(maxAd: MaxAd) {
            }
        })
        rewardedAd.loadAd()
    }

    fun showAd() {
        // Both checks must pass: loaded protects the lateinit field and isReady asks the SDK. If
        // either fails, nothing is shown and the scene gets no callback.
        if (isLoaded){
            if (rewardedAd.isReady){
                rewardedAd.showAd()
            }
        }
    }

    override fun getSourceName(): String = "applovin"



    val isLoaded: Boolean
        get() = loaded

    override fun destroy() {
        // The SDK ad is destroyed only after a successful load, but the flag is cleared in every
        // case.
        if (isLoaded){
            rewardedAd.destroy()
        }
        loaded = false
    }

    /**
     * Sent with every scene callback to identify this provider.
     */
    val adType: AdPlatform
        get() = AdPlatform.APPLOVIN_REWARD

    /**
     * The activity argument is unused; the ad stays bound to the activity given when it was
     * loaded.
     */
    override fun show(activity: Activity) {
        showAd()
    }
}
