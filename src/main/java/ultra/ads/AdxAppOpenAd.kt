/*
 * Loads a portrait app open ad for an AdScene through Google Mobile Ads and shows it later on a
 * given activity. A load failure is reported to the scene and then handed to the parent provider
 * if one exists; otherwise the scene is marked failed. On success the ad is stored, registered
 * with the scene, and given an AdxFullScreenCallback that reports showing and dismissal back to
 * it.
 */
package ultra.ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * 开屏广告(adx)
 * 用于加载开屏广告
 * 用于显示开屏广告
 */
class AdxAppOpenAd(private val adUnitId: String) : AdProvider() {
    var appOpenAd: AppOpenAd? = null

    init {
        AdLogger.log("adx ", "open : id -> $adUnitId")
    }


    override fun destroy() {
        appOpenAd = null
        status = -1
    }

    override fun load(adScene: AdScene) {
        // Without an activity from currentActivityOrLoadNext, no request is made.
        val activity = currentActivityOrLoadNext(adScene) ?: return
        loadWithActivity(activity, adScene)
    }

    override fun loadWithActivity(activity: Activity, adScene: AdScene) {
        status = 6601
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            activity, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // The ad is stored before the scene is notified, so show works from then on.
                    appOpenAd = ad
                    adScene.setRawAd(this@AdxAppOpenAd)
                    adScene.setLoaded(getAdType())
                    status = 9006
                    appOpenAd!!.setFullScreenContentCallback(
                        AdxFullScreenCallback(
                            adScene, this@AdxAppOpenAd
                        )
                    )
                }

                override fun onAdFailedToLoad(e: LoadAdError) {
                    AdLogger.log("adx ", "open : errorCode -> ${e.code} , errorMessage -> ${e.message}")
                    status = 6603
                    adScene.onFailed(
                        getAdType(), e.code
                    )
                    // The same scene is passed on, so the parent reports its own result to it.
                    if (hasParent()) parent!!.load(adScene)
                    else adScene.markFailed()
                }

            }
        )
    }

    override fun show(activity: Activity) {
        if (appOpenAd != null) {
            appOpenAd!!.show(activity)
        }
    }

    fun showCurrentAd() {
    }

    fun getAdType(): AdPlatform {
        return AdPlatform.ADX_OPEN
    }

    override fun getSourceName(): String {
        return "adx"
    }
}
