/*
 * Wraps an AppLovin MAX banner as an AdProvider. load or loadWithActivity creates a MaxAdView and
 * requests a banner. The view's listener reports display, click, failure and load to the AdScene
 * passed in. On success the scene receives this provider, whose showInto places the banner in a
 * container. destroy stops auto-refresh and releases the view.
 */
package ultra.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import dalnerex.ad.R

class AppLovinBannerAd(val adUnitId: String, val adSize : String) : AdProvider() {
    /**
     * Stays null until load or loadWithActivity runs, so showInto and getView see null before
     * either call.
     */
    var adView: MaxAdView? = null

    init {
        AdLogger.log("applovin ", "banner : id -> $adUnitId")
    }


    override fun getSourceName() : String {
        return "applovin"
    }

    /**
     * Does nothing when no banner was created, and status then keeps its value. Otherwise
     * auto-refresh stops before the view is destroyed.
     */
    override fun destroy() {
        adView?.let {
            it.stopAutoRefresh()
            it.destroy()
            status = -1
        }
    }

    /**
     * The old children are cleared and the banner is detached from any previous container first,
     * because Android throws when a view that already has a parent is added again.
     */
    override fun showInto(root: FrameLayout) {
        if (root.childCount > 0) {
            root.removeAllViews()
        }
        (adView?.parent as? ViewGroup)?.removeView(adView)

        // The banner spans the full width, and its height in pixels comes from banner_height_50
        // read through application resources.
        val height = BaseApplication.getInstance().resources.getDimensionPixelSize(R.dimen.banner_height_50)
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        adView?.layoutParams = params
        root.addView(adView)
    }

    /**
     * status is set to 6601 here and in loadWithActivity, and to -1 by destroy; no other code in
     * this class changes it.
     */
    override fun load(adProcessScene : AdScene) {
        status = 6601

        // The view is backed by the application context rather than an Activity; this is the only
        // difference from loadWithActivity.
        adView = MaxAdView( adUnitId, MaxAdFormat.BANNER, BaseApplication.getInstance() )
        adView?.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd) {}
            // Every callback to the scene is tagged with APPLOVIN_BANNER from getPlatformType.
            override fun onAdDisplayed(ad: MaxAd) {
                adProcessScene.markShown(getPlatformType())
            }

            override fun onAdCollapsed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}

            override fun onAdClicked(ad: MaxAd) {
                adProcessScene.onClick(getPlatformType())
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                AdLogger.log("applovin", "in : adUnitId -> $adUnitId , errorMessage -> ${error.message}")
                adProcessScene.onFailed(getPlatformType(), error.code)
                // Each failure either hands the scene to the next source or ends it as failed; the
                // next source always loads with load, never loadWithActivity.
                if ( hasParent() ){
                    parent!!.load(adProcessScene)
                } else {
                    adProcessScene.markFailed()
                }
            }

            // Display failures are only logged; the scene is not told and the parent is not tried.
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                AdLogger.log("applovin", "in : onAdDisplayFailed -> errorMessage -> ${error.message}")
            }

            override fun onAdLoaded(ad: MaxAd) {
                AdLogger.log("applovin ", "banner : platform -> ${ad.networkName}")
                // The scene receives this provider rather than the MaxAd, and only then is it
                // marked loaded.
                adProcessScene.setRawAd(this@AppLovinBannerAd)
                adProcessScene.setLoaded(getPlatformType())
            }
        })

        // The listener is attached before loadAd, so callbacks from this request reach it.
        adView?.loadAd()
    }

    /**
     * Same flow as load, but the MaxAdView is built with the given Activity as its context.
     */
    override fun loadWithActivity(activity : Activity,adProcessScene : AdScene) {
        status = 6601

        adView = MaxAdView( adUnitId, MaxAdFormat.BANNER, activity )
        adView?.setListener(object : MaxAdViewAdListener {
            override fun onAdExpanded(ad: MaxAd) {}
            override fun onAdDisplayed(ad: MaxAd) {
                adProcessScene.markShown(getPlatformType())
            }

            override fun onAdCollapsed(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}

            override fun onAdClicked(ad: MaxAd) {
                adProcessScene.onClick(getPlatformType())
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                AdLogger.log("applovin", "in : adUnitId -> $adUnitId , errorMessage -> ${error.message}")
                adProcessScene.onFailed(getPlatformType(), error.code)
                if ( hasParent() ){
                    parent!!.load(adProcessScene)
                } else {
                    adProcessScene.markFailed()
                }
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                AdLogger.log("applovin", "in : onAdDisplayFailed -> errorMessage -> ${error.message}")
            }

            override fun onAdLoaded(ad: MaxAd) {
                AdLogger.log("applovin ", "banner : platform -> ${ad.networkName}")
                adProcessScene.setRawAd(this@AppLovinBannerAd)
                adProcessScene.setLoaded(getPlatformType())
            }
        })

        adView?.loadAd()
    }

    fun getPlatformType() = AdPlatform.APPLOVIN_BANNER

    /**
     * Returns null until a load has created the view.
     */
    override fun getView(): View? = adView
}
