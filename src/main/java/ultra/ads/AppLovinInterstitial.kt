/*
 * Adapts an AppLovin MAX interstitial to the AdProvider chain. A load creates a fresh
 * MaxInterstitialAd and attaches a listener that reports events to the AdScene. On failure, the
 * scene goes to the parent provider if there is one, or is marked failed. Showing happens later,
 * once the ad reports ready.
 */
package ultra.ads

import android.app.Activity
import com.applovin.mediation.ads.MaxInterstitialAd

class AppLovinInterstitial(private val adUnitId: String) : AdProvider() {

    private var ad: MaxInterstitialAd? = null

    init {
        "in : id -> $adUnitId"
    }

    override fun destroy() {
        ad?.destroy()
    }

    override fun load(adProcessScene: AdScene) {
        status = 6601
        // With no current activity, the ad cannot be built, so this reports code -1000 and hands
        // the same scene down the chain.
        if (!BaseApplication.getInstance().appOpenManager.hasCurrentActivity()) {
            adProcessScene.onFailed(getAdType(), -1000)
            if (hasParent()) {
                parent!!.load(adProcessScene)
            } else {
                adProcessScene.markFailed()
            }
            return
        }
        ad = MaxInterstitialAd(adUnitId, BaseApplication.getInstance().appOpenManager.currentActivity)
        ad?.setListener(AppLovinLoadAdListener(adProcessScene, this))
        ad?.loadAd()
    }

    /**
     * Uses the caller's activity and the show listener instead of the application's current
     * activity.
     */
    override fun loadWithActivity(activity: Activity, adProcessScene: AdScene) {
        status = 6601
        ad = MaxInterstitialAd(adUnitId, activity)
        ad?.setListener(AppLovinShowAdListener(adProcessScene, this))
        ad?.loadAd()
    }

    override fun show(activity: Activity) {
        // Calling showAd before loading completes is skipped silently, so early calls do nothing.
        if (ad != null && ad!!.isReady) {
            ad?.showAd()
        }
    }

    fun onActivityPause(activity: Activity) {
        show(activity)
    }

    override fun getSourceName(): String {
        return "applovin"
    }

    fun getAdType(): AdPlatform {
        return AdPlatform.APPLOVIN_IN
    }

}
