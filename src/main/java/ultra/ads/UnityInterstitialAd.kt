package ultra.ads

import android.app.Activity
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

/** Unity Ads interstitial source; [UnityRewardAd] is the same with a reward. */
open class UnityInterstitialAd(private val adId: String) : AdProvider() {
    private var scene: AdScene? = null

    open val platform: AdPlatform
        get() = AdPlatform.UNITY_IN

    override fun load(adScene: AdScene) {
        status = 6601
        scene = adScene
        UnityAds.load(adId, object : IUnityAdsLoadListener {
            override fun onUnityAdsAdLoaded(placementId: String) {
                status = 9006
                adScene.setRawAd(this@UnityInterstitialAd)
                adScene.setLoaded(platform)
            }

            override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
                status = 6603
                adScene.onFailed(platform, error.ordinal)
                loadNext(adScene)
            }
        })
    }

    override fun show(activity: Activity) {
        UnityAds.show(activity, adId, object : IUnityAdsShowListener {
            override fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String) {
            }

            override fun onUnityAdsShowStart(placementId: String) {
                scene?.markShown(platform)
            }

            override fun onUnityAdsShowClick(placementId: String) {
                scene?.onClick(platform)
            }

            override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    onCompleted()
                }
                scene?.onDismissed(platform)
            }
        })
    }

    /** A watched-to-the-end ad; only the rewarded kind pays for it. */
    open fun onCompleted() {
    }

    override fun getSourceName(): String = "unity"
}
