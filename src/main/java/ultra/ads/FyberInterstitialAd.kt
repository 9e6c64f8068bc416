package ultra.ads

import android.app.Activity

/** Fyber FairBid interstitial source; [AdManager] requests it and hands back FairBid's reports. */
open class FyberInterstitialAd(private val adId: String) : AdProvider() {
    private var scene: AdScene? = null

    open val platform: AdPlatform
        get() = AdPlatform.FYBER_IN

    fun getAdId(): String = adId

    override fun load(adScene: AdScene) {
        status = 6601
        scene = adScene
        register()
    }

    open fun register() {
        AdManager.getInstance().addAd(this)
    }

    override fun show(activity: Activity) {
        AdManager.getInstance().showInterstitial(adId, activity)
    }

    fun notifyLoaded() {
        val s = scene ?: return
        status = 9006
        s.setRawAd(this)
        s.setLoaded(platform)
    }

    fun notifyFailed() {
        val s = scene ?: return
        status = 6603
        s.onFailed(platform, -1)
        loadNext(s)
    }

    fun notifyShown() {
        scene?.markShown(platform)
    }

    fun notifyClicked() {
        scene?.onClick(platform)
    }

    fun notifyRewarded() {
        scene?.onReward()
    }

    fun reportClosed() {
        scene?.onDismissed(platform)
    }

    override fun getSourceName(): String = "fyber"
}
