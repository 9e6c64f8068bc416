/*
 * Loads one Pangle feed ad for an AdScene and exposes its text, images and view to the ad
 * pipeline. load stores the scene and requests feed ads for the slot id. On success it keeps the
 * first ad and reports it to the scene. An empty result calls loadNext. An error falls back to the
 * parent provider, or marks the scene failed when there is none. The getters read the stored ad,
 * so they need a successful load first, and bindInteraction then wires views for clicks.
 */
package ultra.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd

class PangleNativeAd(private val id: String) : BaseAdProvider() {

    private lateinit var adProcessScene: AdScene

    /**
     * Needs load to have run first, because adProcessScene is lateinit; the created spec is bound
     * to the scene's adPlace with this provider.
     */
    override fun getView(): View? {
        return adProcessScene.createAdSpec()?.also {
            it.bind(adProcessScene.adPlace, this)
        }
    }

    private var feedAd: TTFeedAd? = null

    /**
     * Does nothing here; view registration for this ad happens in bindInteraction.
     */
    override fun registerViews(view: View, viewList: List<View>) {

    }

    override fun getSourceName() = "pangle"

    override fun getAdType(): AdPlatform = AdPlatform.PANGLE_NATIVE

    init {
        "native : id -> $id"
    }

    private lateinit var ttAdNative: TTAdNative

    override fun load(adProcessScene: AdScene) {
        this.adProcessScene = adProcessScene
        // Set before the request is sent; the empty-result path changes it to 6603.
        status = 6601
        // 1. 获取广告实例
        ttAdNative = TTAdSdk.getAdManager().createAdNative(BaseApplication.getInstance())

        // 2. 构建广告位配置
        val adSlot = AdSlot.Builder()
            .setCodeId(id)// 必传：广告位 ID
            .build()

        // 3. 请求 Feed 信息流广告
        ttAdNative.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            // 广告加载成功
            override fun onFeedAdLoad(ttFeedAd: List<TTFeedAd>) {
                // An empty list counts as a failure and hands on to the next source.
                if (ttFeedAd.isEmpty()) {
                    status = 6603
                    loadNext(adProcessScene)
                } else {
                    // Only the first returned ad is kept, and any others are dropped.
                    feedAd = ttFeedAd[0]
                    // The scene gets the raw ad reference before it is told PANGLE_NATIVE has
                    // loaded.
                    adProcessScene.setRawAd(this@PangleNativeAd)
                    adProcessScene.setLoaded(AdPlatform.PANGLE_NATIVE)
                    AdLogger.log("pangle ", "native : loaded -> success")
                }
            }

            // 广告加载失败
            override fun onError(errorCode: Int, errorMessage: String) {
                // Unlike the empty-list path, an error is reported to the scene before the
                // provider falls back to its parent or marks the scene failed.
                adProcessScene.onFailed(AdPlatform.PANGLE_NATIVE, errorCode)
                if (hasParent()) {
                    parent!!.load(adProcessScene)
                } else {
                    adProcessScene.markFailed()
                }
                AdLogger.log("pangle ", "native : errorCode -> $errorCode , errorMessage -> $errorMessage")
            }
        })
    }

    /**
     * The activity is ignored, and loading goes through the same path as load.
     */
    override fun loadWithActivity(activity: Activity, adProcessScene: AdScene) {
        load(adProcessScene)
    }

    override fun destroy() {

    }

    /**
     * The !! throws NullPointerException when no ad has loaded or the title is null; the body,
     * icon and button getters behave the same way.
     */
    override fun getHeadline(): String = feedAd?.title!!

    override fun getBody(): String = feedAd?.description!!

    override fun getIconUri(): String = feedAd?.icon?.imageUrl!!

    /**
     * Throws when there is no ad, when the image list is null or empty, or when its first entry or
     * URL is null.
     */
    fun getImageUrl(): String = feedAd?.imageList!!.get(0)?.imageUrl!!
    override fun getCallToAction(): String = feedAd?.buttonText!!

    fun getAdView(): View? = feedAd?.adView

    /**
     * True only for imageMode 5 or 50; with no loaded ad both comparisons fail and the result is
     * false.
     */
    fun isSpecialImageMode(): Boolean {
        return feedAd?.imageMode == 5
                || feedAd?.imageMode == 50
    }

    /**
     * 绑定广告交互
     */
    fun bindInteraction(
        view: View,
        images: List<View>,
        clickableList: List<View>
    ) {
        // view must be a ViewGroup or the cast throws ClassCastException; the call is skipped when
        // no ad is loaded.
        feedAd?.registerViewForInteraction(
            view as ViewGroup,
            images,
            clickableList,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View, ad: TTNativeAd) {
                    "ad click :-> $id"
                }

                override fun onAdShow(ad: TTNativeAd) {
                    "ad show :-> $id"
                }

                override fun onAdCreativeClick(view: View, ad: TTNativeAd) {

                }
            })

        // Installs a video listener whose callbacks all do nothing.
        feedAd?.setVideoAdListener(object : TTFeedAd.VideoAdListener {
            override fun onVideoLoad(ad: TTFeedAd?) {}
            override fun onVideoError(errorCode: Int, extra: Int) {}
            override fun onVideoAdStartPlay(ad: TTFeedAd) {}
            override fun onVideoAdPaused(ad: TTFeedAd) {}
            override fun onVideoAdContinuePlay(ad: TTFeedAd) {}
            override fun onProgressUpdate(current: Long, total: Long) {}
            override fun onVideoAdComplete(ad: TTFeedAd) {}
        })

    }


}
