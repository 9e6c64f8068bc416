package ultra.ads

import android.app.Activity
import android.content.Context
import dalnerex.activity.BannerAdsActivity
import dalnerex.activity.NativeAdActivity
import dalnerex.ad.R

/**
 * A scene whose ad is a view (banner or native card) put into a screen's container; it tells the
 * screens when its ad is loaded, clicked, or when every source failed.
 */
open class FeedAdScene(sceneName: String) : AdBaseHandler(0, sceneName) {

    override fun onLoadStart(adType: AdPlatform) {
        super.onLoadStart(adType)
        post(R.id.msg_ad_common_card_scene_loaded)
    }

    override fun onClick(adType: AdPlatform) {
        super.onClick(adType)
        post(R.id.msg_ad_common_card_scene_click)
    }

    override fun resetState() {
        super.resetState()
        post(R.id.msg_ad_common_card_scene_request_all_fail)
    }

    /** Shows a view ad on a screen of its own, as an interstitial; a full-screen ad shows itself. */
    override fun show(activity: Activity) {
        val ad = getRawAd() ?: return
        if (ad is BaseAdProvider) {
            NativeAdActivity.start(activity, sceneName())
        } else if (ad.getView() != null) {
            BannerAdsActivity.start(activity, sceneName())
        } else {
            ad.show(activity)
        }
    }

    fun adContext(): Context = BaseApplication.getInstance()

    override fun createAdSpec(): AdViewContainer {
        return NativeAdCardView(adContext())
    }

    protected fun post(what: Int) {
        BaseApplication.getInstance().sendMessage(AppEvent(what, sceneName()))
    }
}
