package ultra.ads

import android.view.View
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds

/** Mintegral banner source (320 x 50); the config's ad id is the unit id. */
class MintegralBannerAd(private val adId: String) : AdProvider() {
    private var bannerView: MBBannerView? = null

    override fun load(adScene: AdScene) {
        status = 6601
        val view = MBBannerView(BaseApplication.getInstance())
        bannerView = view
        view.init(BannerSize(BannerSize.STANDARD_TYPE, 320, 50), "", adId)
        view.setBannerAdListener(object : BannerAdListener {
            override fun onLoadFailed(ids: MBridgeIds, message: String) {
                status = 6603
                adScene.onFailed(AdPlatform.MINTEGRAL_BANNER, -1)
                loadNext(adScene)
            }

            override fun onLoadSuccessed(ids: MBridgeIds) {
                status = 9006
                adScene.setRawAd(this@MintegralBannerAd)
                adScene.setLoaded(AdPlatform.MINTEGRAL_BANNER)
            }

            override fun onLogImpression(ids: MBridgeIds) {
                adScene.markShown(AdPlatform.MINTEGRAL_BANNER)
            }

            override fun onClick(ids: MBridgeIds) {
                adScene.onClick(AdPlatform.MINTEGRAL_BANNER)
            }

            override fun onLeaveApp(ids: MBridgeIds) {
            }

            override fun showFullScreen(ids: MBridgeIds) {
            }

            override fun closeFullScreen(ids: MBridgeIds) {
            }

            override fun onCloseBanner(ids: MBridgeIds) {
            }
        })
        view.load()
    }

    override fun getView(): View? = bannerView

    override fun destroy() {
        bannerView?.release()
        bannerView = null
        status = -1
    }

    override fun getSourceName(): String = "mintegral"
}
