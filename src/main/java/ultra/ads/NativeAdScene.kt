/*
 * Extends FeedAdScene by remembering the platform given to onLoadStart; when it is AM_NATIVE, show
 * opens the scene through MultipleInCard, and ad views are built as NativeAdCardView.
 */
package ultra.ads

import android.app.Activity

import dalnerex.ad.ui.card.MultipleInCard

/**
 * A subclass of [FeedAdScene] to handle specific ad logic.
 */
open class NativeAdScene : FeedAdScene {
    constructor(sceneName : String) : super(sceneName)
    private var adType: AdPlatform? = null
    override fun onLoadStart(adType: AdPlatform) {
        this.adType = adType
        super.onLoadStart(adType)
    }

    fun showInCard(activity: Activity) {
        MultipleInCard.start(activity, this)
    }

    override fun show(activity: Activity) {
        // adType stays null until onLoadStart runs, so show then defers to the parent.
        if (this.adType == AdPlatform.AM_NATIVE) {
            this.showInCard(activity)
        } else {
            super.show(activity)
        }
    }

    override fun createAdSpec(): AdViewContainer {
        return NativeAdCardView(adContext())
    }

}
