/*
 * Forwards MAX interstitial callbacks into the AdScene for loads started with an explicit
 * activity; its handling matches the load listener.
 */
package ultra.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class AppLovinShowAdListener(private val adProcessScene: AdScene, private val interstitial: AppLovinInterstitial) : MaxAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        AdLogger.log("applovin ", "in : platform -> ${ad.networkName}")
        // The provider is stored as the raw ad first, then the scene is marked loaded under
        // APPLOVIN_IN.
        adProcessScene.setRawAd(interstitial)
        adProcessScene.setLoaded(interstitial.getAdType())
    }

    override fun onAdDisplayed(ad: MaxAd) {
        adProcessScene.markShown(interstitial.getAdType())
    }

    override fun onAdHidden(ad: MaxAd) {
        adProcessScene.onDismissed(interstitial.getAdType())
    }

    override fun onAdClicked(ad: MaxAd) {
        adProcessScene.onClick(interstitial.getAdType())
    }

    /**
     * Load failure logs the error, reports its code, then falls back to the parent provider or
     * marks the scene failed.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        AdLogger.log("applovin", "in : errorId -> $adUnitId , errorMessage -> ${error.message}")
        adProcessScene.onFailed(interstitial.getAdType(), error.code)
        if (interstitial.hasParent()) {
            interstitial.parent!!.load(adProcessScene)
        } else {
            adProcessScene.markFailed()
        }
    }

    /**
     * Display failure is only logged and leaves the scene unchanged.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AdLogger.log("applovin", "in : onAdDisplayFailed -> errorMessage -> ${error.message}")
    }

}
