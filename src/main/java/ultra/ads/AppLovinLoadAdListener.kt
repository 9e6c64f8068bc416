/*
 * Forwards MAX interstitial callbacks from a plain load into the shared AdScene, tagged as
 * APPLOVIN_IN.
 */
package ultra.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class AppLovinLoadAdListener(private val adProcessScene: AdScene, private val interstitial: AppLovinInterstitial) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        AdLogger.log("applovin ", "in : platform -> ${ad.networkName}")
        // The raw ad is stored before the loaded state is set, so whoever reacts to the load can
        // already reach the provider.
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
     * On load failure the scene moves to the parent provider, or is marked failed when this is the
     * last one in the chain.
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
     * Display failures are only logged; the scene gets no event.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AdLogger.log("applovin", "in : onAdDisplayFailed -> errorMessage -> ${error.message}")
    }

}
