package ultra.ads

import dalnerex.ad.R

/** The rewarded unlock scene: it tells the screens when its ad is loaded, rewarded, or failed. */
class UnlockScene(sceneName: String) : AdBaseHandler(0, sceneName) {

    override fun onLoadStart(adType: AdPlatform) {
        super.onLoadStart(adType)
        post(R.id.msg_ad_unlock_loaded)
    }

    override fun onReward() {
        super.onReward()
        post(R.id.msg_ad_unlock_reward)
    }

    override fun resetState() {
        super.resetState()
        post(R.id.msg_ad_unlock_fail)
    }

    override fun createAdSpec(): AdViewContainer {
        return NativeAdCardView(BaseApplication.getInstance())
    }

    private fun post(what: Int) {
        BaseApplication.getInstance().sendMessage(AppEvent(what, sceneName()))
    }
}
