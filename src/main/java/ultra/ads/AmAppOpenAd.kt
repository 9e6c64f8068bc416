/*
 * Loads a portrait app open ad for an AdScene using the application instance rather than an
 * activity, so load and loadWithActivity behave the same. Results reach the scene as with
 * AdxAppOpenAd: success stores the ad and attaches an AmFullScreenCallback, while failure is
 * reported and then retried on the parent provider or marked failed.
 */
package ultra.ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * 开屏广告(am)
 * 用于加载开屏广告
 * 用于显示开屏广告
 */
class AmAppOpenAd(private val adUnitId: String) : AdProvider() {
    var appOpenAd: AppOpenAd? = null

    override fun destroy() {
        appOpenAd = null
        status = -1
    }

    override fun load(adScene: AdScene) {
        // Status goes to 6601 here, then to 9006 on load or 6603 on failure; destroy sets it to
        // -1.
        status = 6601
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            BaseApplication.getInstance(),
            adUnitId,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    adScene.setRawAd(this@AmAppOpenAd)
                    adScene.setLoaded(AdPlatform.AM_OPEN)
                    status = 9006
                    appOpenAd!!.setFullScreenContentCallback(
                        AmFullScreenCallback(
                            adScene
                        )
                    )
                }

                override fun onAdFailedToLoad(e: LoadAdError) {
                    status = 6603
                    adScene.onFailed(
                        AdPlatform.AM_OPEN, e.code
                    )
                    if (hasParent()) parent!!.load(adScene)
                    else adScene.markFailed()
                }
            }
        )
    }

    override fun loadWithActivity(activity: Activity, adScene: AdScene) {
        // The activity is unused because the request needs only the application.
        load(adScene)
    }

    fun showCurrentAd() {
        // Shows on whichever activity appOpenManager holds as current, and does nothing before a
        // load.
        appOpenAd?.show(BaseApplication.getInstance().appOpenManager.currentActivity)
    }

    override fun show(activity: Activity) {
        if (appOpenAd != null) {
            appOpenAd!!.show(activity)
        }
    }

    override fun getSourceName(): String {
        return "am"
    }

}
