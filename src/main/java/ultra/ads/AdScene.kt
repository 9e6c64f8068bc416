/*
 * Tracks one ad slot's lifecycle, linking the scene, its AdConfigItem and the AdProvider that
 * loads into it. tryShow creates an inner AdShower once and reuses it; AdShower marks the scene
 * LOADING with a timestamp and asks the place's provider to load, falling back to that provider's
 * parent if the call throws. Providers then report back through setRawAd and setLoaded on success,
 * markShown when full-screen content appears, and markFailed when no fallback is left. rawAd,
 * state and loadTime are shared by the scene and its AdShower, and resetAd clears all three before
 * releasing the place.
 */
package ultra.ads

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import java.io.Serializable
import java.util.Locale

/**
 * State moves from IDLE to LOADING when AdShower starts a load, to LOADED in setLoaded, then to
 * SHOWED in markShown. resetAd returns it to IDLE. Subclasses can read state but cannot set it.
 */
abstract class AdScene : SceneBase, Serializable {

    /**
     * In this class, only AdShower reads state, comparing it against LOADING.
     */
    companion object {
        const val IDLE = 0
        const val LOADING = 1
        const val LOADED = 2
        const val SHOWED = 3
    }

    /**
     * Non-null means an ad is loaded, which is what hasAd, getView and showInto test.
     */
    private var rawAd: AdProvider? = null
    /**
     * Millisecond start time of the last load, used by AdShower's 2000 ms guard; resetAd sets it
     * to -1, and setLoaded and markFailed set it to 0.
     */
    private var loadTime: Long = 0L
    private var shower: AdShower? = null
    /**
     * When null, getAdExecutor builds a new DefaultAdExecutor on every call.
     */
    private var adExecutor: AdExecutor? = null
    var state: Int = 0
        private set

    constructor(sceneId: Int, name: String) : super(sceneId, name)

    /**
     * Recomputed on every read: a positive place id looks the place up by id, while zero or below
     * falls back to the place for getAdType; id 3 gives placeById(3), and id 0 gives
     * getDefaultPlace().
     */
    open val adPlace: AdConfigItem
        get() = if (getPlaceId() > 0) getAdManager()
            .placeById(getPlaceId()) else getDefaultPlace()

    abstract fun onShown(type: AdPlatform)

    abstract fun onClick(type: AdPlatform)

    abstract fun onDismissed(type: AdPlatform)

    abstract fun onLoadStart(type: AdPlatform)

    abstract fun onReward()

    abstract fun onFailed(type: AdPlatform, code: Int)

    abstract fun onReady(type: AdPlatform)

    abstract fun createAdSpec(): AdViewContainer

    fun onFinish() {
    }

    /**
     * Providers call this right after setRawAd, so hasAd is already true when the subclass hook
     * runs.
     */
    fun setLoaded(type: AdPlatform) {
        state = LOADED
        onLoadStart(type)
        loadTime = 0L
    }

    /**
     * The base version drops the ad through resetAd, so an override that skips super leaves rawAd
     * and the place held.
     */
    open fun resetState() {
        state = IDLE
        resetAd()
    }

    /**
     * resetState sets loadTime to -1 through resetAd, and the next line then leaves it at 0.
     */
    fun markFailed() {
        resetState()
        loadTime = 0L
    }

    /**
     * Readiness is decided by the executor for the current adPlace, not by state or rawAd.
     */
    override fun isReadyToShow(): Boolean {
        return getAdExecutor().canShow(adPlace)
    }

    override fun showInto(container: FrameLayout) {
        if (this.hasAd()) {
            rawAd!!.showInto(container)
        }
    }

    override fun getView(): View? {
        return if (this.hasAd()) rawAd!!.getView() else null
    }

    override fun hasAd(): Boolean {
        return rawAd != null
    }

    /**
     * releasePlace skips the release when the place is closed.
     */
    override fun resetAd() {
        loadTime = -1L
        state = IDLE
        rawAd = null
        releasePlace()
    }

    fun setAdExecutor(adExecutor: AdExecutor) {
        this.adExecutor = adExecutor
    }

    /**
     * Starts a load rather than showing anything. A closed place gives false; otherwise the result
     * comes from showPlace, which returns true on every path that does not throw.
     */
    fun tryShow(currentActivity: Activity, place: AdConfigItem): Boolean {
        if (place.isClosed()) {
            return false
        }
        if (this.shower == null) {
            this.shower = AdShower()
        }
        return this.shower!!.showPlace(currentActivity, place)
    }

    fun markShown(type: AdPlatform) {
        this.state = SHOWED
        onShown(type)
    }

    /**
     * Run by AdShower after state becomes LOADING and before the provider is asked to load.
     */
    open fun onBeforeShow() {

    }

    /** Called when a native ad from Facebook (Meta) fills the scene; the app's scenes keep it. */
    open fun onCleanup() {
    }

    fun setRawAd(adObj: AdProvider) {
        this.rawAd = adObj
    }

    fun getRawAd(): AdProvider? {
        return rawAd
    }

    /** Shows the loaded full-screen ad over the activity. */
    open fun show(activity: Activity) {
        rawAd?.show(activity)
    }

    /** Drops the loaded ad and releases the place's sources. */
    fun destroy() {
        resetAd()
    }

    /**
     * Looks the module up on every call; the cast throws if the module is missing or of another
     * type.
     */
    fun getAdManager(): AdsInitModule {
        return BaseApplication.getInstance().getModule("ad_module") as AdsInitModule
    }

    fun getDefaultPlace(): AdConfigItem {
        return getAdManager().placeByType(getAdType())
    }

    /**
     * Being inner, it reads and writes the enclosing scene's state and loadTime directly.
     */
    inner class AdShower {
        fun showPlace(activity: Activity, corAdPlace: AdConfigItem): Boolean {
            // A repeat call within 2000 ms of a load start counts as success without loading
            // again: a call 1500 ms later returns true at once, while one 2500 ms later starts a
            // new load.
            if (state == LOADING && (System.currentTimeMillis() - loadTime) < 2000) {
                return true
            }
            state = LOADING
            loadTime = System.currentTimeMillis()
            this@AdScene.onBeforeShow()
            // A place with no provider still leaves the scene LOADING with a fresh loadTime.
            if (corAdPlace.hasProvider()) {
                val provider = corAdPlace.provider()!!
                this.showAd(activity, provider)
            }
            return true
        }

        /**
         * Only one fallback level is tried here; if the parent's loadWithActivity also throws, the
         * exception leaves showPlace.
         */
        private fun showAd(activity: Activity, provider: AdProvider) {
            try {
                provider.loadWithActivity(activity, this@AdScene)
            } catch (e: Exception) {
                e.printStackTrace()
                if (provider.hasParent()) {
                    provider.parent!!.loadWithActivity(activity, this@AdScene)
                } else {
                    this@AdScene.markFailed()
                }
            }
        }
    }

    override fun getAdExecutor(): AdExecutor {
        return adExecutor ?: DefaultAdExecutor(BaseApplication.getInstance(), this.getAdType())
    }

    fun releasePlace() {
        if (adPlace.isClosed()) {
            return
        }
        adPlace.release()
    }

    /**
     * Appends the loaded provider's mediation adapter name to getAdType, so type "x" with adapter
     * "Foo" gives "x_Foo". The bare type is returned for an empty name, a name containing "admob"
     * in any case, "error", an unhandled provider type or a lookup that throws.
     */
    fun getAdName(): String {
        var adName = ""
        if (rawAd is BannerAdProvider) {
            try {
                adName = (rawAd as BannerAdProvider).getMediationAdapterName()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (rawAd is InterstitialAdProvider) {
            try {
                adName = (rawAd as InterstitialAdProvider).getMediationAdapterName()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (rawAd is AmNativeAd) {
            try {
                adName = (rawAd as AmNativeAd).mediationAdapterName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val adManager = if (TextUtils.isEmpty(adName)
            || adName.lowercase(Locale.getDefault()).contains("admob")
            || adName.equals("error", ignoreCase = true)
        ) {
            ""
        } else {
            "_$adName"
        }
        return this.getAdType() + adManager
    }
}
