package ultra.ads

import dalnerex.ad.R

/** The app-open scene: it tells the screens when its ad is loaded and when it is closed. */
class OpenScene(sceneName: String) : AdBaseHandler(0, sceneName) {

    override fun onLoadStart(adType: AdPlatform) {
        super.onLoadStart(adType)
        post(R.id.msg_ad_open_loaded)
    }

    override fun onDismissed(adType: AdPlatform) {
        super.onDismissed(adType)
        post(R.id.msg_ad_open_closed)
    }

    override fun createAdSpec(): AdViewContainer {
        return NativeAdCardView(BaseApplication.getInstance())
    }

    private fun post(what: Int) {
        BaseApplication.getInstance().sendMessage(AppEvent(what, sceneName()))
    }
}
