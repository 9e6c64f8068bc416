package ultra.ads

import android.app.Activity
import dalnerex.activity.WebAdActivity

/**
 * An H5 game page shown as an interstitial in [WebAdActivity]. The page needs no fill, so the
 * source is ready at once; closing the page closes the ad.
 */
open class GameInterstitialAd(private val adId: String, private val url: String) : AdProvider() {
    private var scene: AdScene? = null

    override fun load(adScene: AdScene) {
        scene = adScene
        status = 9006
        adScene.setRawAd(this)
        adScene.setLoaded(AdPlatform.DIRECT_INTERSTITIAL)
    }

    override fun show(activity: Activity) {
        showing = this
        WebAdActivity.start(activity, url, "game")
        scene?.markShown(AdPlatform.DIRECT_INTERSTITIAL)
    }

    fun onPageClosed() {
        scene?.onDismissed(AdPlatform.DIRECT_INTERSTITIAL)
    }

    override fun getSourceName(): String = "game"

    companion object {
        /** The game page on screen, told when its page closes. */
        @JvmStatic
        var showing: GameInterstitialAd? = null
    }
}
