package ultra.ads

import android.view.View

/**
 * A native ad source: the scene's card view reads the ad's texts and icon, then hands its views
 * to the ad with [registerViews].
 */
abstract class BaseAdProvider : AdProvider() {
    abstract fun getAdType(): AdPlatform

    open fun getHeadline(): String = ""

    open fun getBody(): String = ""

    open fun getCallToAction(): String = ""

    open fun getIconUri(): String? = null

    open fun getStarRating(): Float = 0f

    open fun registerViews(view: View, viewList: List<View>) {
    }

    open fun bindNativeAdView(view: View) {
    }
}
