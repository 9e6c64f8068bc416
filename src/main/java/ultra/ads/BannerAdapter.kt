/*
 * Wraps an Ad Manager banner view as an AdProvider. loadWithActivity builds a fresh
 * AdManagerAdView, picks its size, attaches a listener and starts the request, reporting each step
 * to the AdScene it is given. On success the adapter registers itself with that scene. On failure
 * it reports the error code, then hands the same scene to the parent provider if there is one, or
 * else marks the scene failed. showInto moves the view into a container and reads the scene stored
 * by the last load, so a load must come first.
 */
package ultra.ads

import android.animation.LayoutTransition
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.util.Locale

class BannerAdapter(id: String, type: String) : AdProvider() {
    private val adUnitId: String
    private val adSizeType: String
    private var adView: AdManagerAdView? = null
    private lateinit var adScene: AdScene
    /**
     * When a caller sets this before loading, it replaces resolveAdSize; a "CUSTOM" type
     * overwrites it with full width by 50 on every load.
     */
    var adSize: AdSize? = null

    init {
        adUnitId = id
        adSizeType = type
        AdLogger.log("adx ", "banner : id -> $id")
    }

    override fun destroy() {
        if (adView != null) {
            adView!!.destroy()
        }
        // released
        status = -1
    }

    override fun showInto(root: FrameLayout) {
        // The container is emptied and the view is detached from any earlier parent, because a
        // View can have only one parent and addView throws otherwise.
        if (root.childCount > 0) {
            root.removeAllViews()
        }
        if (adView?.parent is ViewGroup) {
            (adView?.parent as ViewGroup).removeView(adView)
        }


        // Gives the container a LayoutTransition, so adding the banner is animated.
        root.layoutTransition = LayoutTransition()
        root.addView(adView)
        adScene.onShown(adType)
    }

    override fun load(adProcessScene: AdScene) {
        // Returns without loading when no activity is produced.
        val activity = currentActivityOrLoadNext(adProcessScene) ?: return
        loadWithActivity(activity, adProcessScene)
    }

    override fun loadWithActivity(activity: Activity, adProcessScene: AdScene) {
        // Once onAdLoaded has set 9006, later load calls keep the existing banner instead of
        // requesting a new one.
        if (status == 9006) {
            return
        }
        if ("CUSTOM" == adSizeType) {
            adSize = AdSize(AdSize.FULL_WIDTH, 50)
        }

        // loading
        status = 6601
        adScene = adProcessScene
        // Destroys the previous view before replacing it, so the adapter only ever holds one
        // AdManagerAdView.
        adView?.destroy()
        adView = AdManagerAdView(activity)
        adView!!.adUnitId = adUnitId

        if (adSize == null) {
            adView!!.setAdSize(resolveAdSize())
        } else {
            adSize?.let { adView!!.setAdSize(it) }
        }

        adView!!.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // loaded
                status = 9006
                adProcessScene.setRawAd(this@BannerAdapter)
                adProcessScene.setLoaded(adType)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                AdLogger.log("adx ", "banner : errorCode -> ${error.code} , errorMessage -> ${error.message}")
                adProcessScene.onFailed(adType, error.code)
                // A provider with a parent passes the same scene on to it, forming a fallback
                // chain; the last provider in the chain marks the scene failed.
                if (hasParent()) {
                    parent!!.load(adProcessScene)
                } else {
                    adProcessScene.markFailed()
                }
            }

            override fun onAdOpened() {
            }

            override fun onAdClosed() {
            }

            override fun onAdClicked() {
                adProcessScene.onClick(adType)
            }

            override fun onAdImpression() {
            }
        }
        val builder = AdManagerAdRequest.Builder().build()
        adView?.loadAd(builder)

        // loadAd is asynchronous, so onReady runs right after the request is sent and before any
        // listener callback.
        adProcessScene.onReady(adType)
    }

    private fun resolveAdSize(): AdSize {
        // A type such as "Adapter_Banner" gives an adaptive size in any letter case. Any other
        // type is looked up by reflection as a public static AdSize field, and a name with no such
        // field throws NoSuchFieldException.
        return if (adSizeType.lowercase(Locale.getDefault()).contains("adapter")) {
            createAdaptiveBannerSize()
        } else {
            // the type names a static AdSize field, e.g. BANNER
            AdSize::class.java.getField(adSizeType)[null] as AdSize
        }
    }

    override fun getSourceName(): String = "adx"

    override fun getView(): View? = adView

    val adType: AdPlatform
        get(){
            return AdPlatform.ADX_BANNER
        }

    private fun createAdaptiveBannerSize(): AdSize {
        BaseApplication.getInstance().let { app ->
            app.resources.displayMetrics.widthPixels.apply {
                val density = app.resources.displayMetrics.density
                // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392.7, which
                // toInt truncates to 392.
                val adWidth = (this.div(density)).toInt()
                return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(app, adWidth)
            }
        }
    }

    fun cleanup() {

    }
}
