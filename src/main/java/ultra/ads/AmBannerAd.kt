package ultra.ads

import android.app.Activity
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import dalnerex.ad.R

/**
 * AdMob banner source. The size is the name of a public AdSize field ("BANNER", ...); an empty one
 * takes the default name from the strings.
 */
class AmBannerAd(private val adUnitId: String, size: String) : AdProvider(), BannerAdProvider {
    private val sizeName: String = size.ifEmpty { BaseApplication.getInstance().getString(R.string.am_banner_type_default) }
    private var adView: AdView? = null

    override fun load(adScene: AdScene) {
        val activity = currentActivityOrLoadNext(adScene) ?: return
        loadWithActivity(activity, adScene)
    }

    override fun loadWithActivity(activity: Activity, adScene: AdScene) {
        status = 6601
        val view = AdView(activity)
        adView = view
        view.setAdUnitId(adUnitId)
        view.setAdSize(AdSize::class.java.getField(sizeName)[null] as AdSize)
        view.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                status = 9006
                adScene.setRawAd(this@AmBannerAd)
                adScene.setLoaded(AdPlatform.AM_BANNER)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                status = 6603
                adScene.onFailed(AdPlatform.AM_BANNER, error.code)
                loadNext(adScene)
            }

            override fun onAdClicked() {
                adScene.onClick(AdPlatform.AM_BANNER)
            }

            override fun onAdImpression() {
                adScene.markShown(AdPlatform.AM_BANNER)
            }
        })
        view.loadAd(AdRequest.Builder().build())
        adScene.onReady(AdPlatform.AM_BANNER)
    }

    override fun getView(): View? = adView

    override fun destroy() {
        adView?.destroy()
        adView = null
        status = -1
    }

    override fun getSourceName(): String = "am"

    override fun getMediationAdapterName(): String {
        return adView?.responseInfo?.mediationAdapterClassName ?: ""
    }
}
