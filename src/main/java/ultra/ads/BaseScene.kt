package ultra.ads

import dalnerex.ad.R

/**
 * A full-screen (interstitial) scene: it tells the screens when its ad is filled, closed, or when
 * every source failed, with its name as the message data.
 */
open class BaseScene(sceneName: String) : AdBaseHandler(0, sceneName) {

    override fun onLoadStart(adType: AdPlatform) {
        super.onLoadStart(adType)
        post(R.id.msg_ad_interstitial_filled)
    }

    override fun onDismissed(adType: AdPlatform) {
        super.onDismissed(adType)
        post(R.id.msg_ad_interstitial_closed)
    }

    override fun resetState() {
        super.resetState()
        post(R.id.msg_ad_interstitial_failed)
        post(R.id.msg_ad_interstitial_all_failed)
    }

    override fun createAdSpec(): AdViewContainer {
        return NativeAdCardView(BaseApplication.getInstance())
    }

    protected fun post(what: Int) {
        BaseApplication.getInstance().sendMessage(AppEvent(what, sceneName()))
    }
}
