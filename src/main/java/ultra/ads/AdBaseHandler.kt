/*
 * Logs each stage of an ad scene's lifecycle: request, fill, show, click, close, fail, release,
 * fail_all and reward each pass a pipe-separated line through logEvent, and onBeforeShow logs its
 * start message straight to AdLogger. onLoadStart records the loaded platform in currentAdType.
 * onActivityResume later reads it to decide whether to launch AdEmptyBg before forwarding the
 * resume to the raw ad. A failure also sends a common request-fail message carrying the scene
 * name, and a show marks the executor as shown.
 */
package ultra.ads

import android.app.Activity
import android.content.Intent
import dalnerex.ad.R
import dalnerex.ad.utils.AdEmptyBg

abstract class AdBaseHandler(mediation: Int, name: String) :
    AdScene(mediation, name) {

    //当前状态得到的广告类型
    var currentAdType: AdPlatform = AdPlatform.UNKNOWN

    override fun onBeforeShow() {
        super.onBeforeShow()
        AdLogger.log(
            "ad_logger",
            "${sceneName()} ( ${sceneId()} ) == > start request"
        )
    }

    override fun onActivityResume(activity: Activity) {
        // currentAdType changes only in onLoadStart, so it stays UNKNOWN until a load starts and
        // no background activity is launched before then.
        if (isRewardOrInterstitial(currentAdType)) {
            BaseApplication.getInstance().let {
                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
                // context rather than an Activity.
                it.startActivity(
                    Intent(
                        it,
                        AdEmptyBg::class.java
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
        getRawAd()?.onResume(activity)
    }

    override fun resetAd() {
        super.resetAd()
        logEvent("release", sceneName(), "")
    }


    override fun resetState() {
        super.resetState()
        logEvent("fail_all", "${sceneName()} request all fail", "")
    }

    override fun onReady(adType: AdPlatform) {
        logEvent("request", getAdName(), adType.name)
    }

    override fun onLoadStart(adType: AdPlatform) {
        currentAdType = adType
        // Action labels are padded with spaces, so logEvent("fill   ", "X", "ADX_IN") gives "ad
        // | fill    | X | ADX_IN".
        logEvent("fill   ", getAdName(), adType.name)
    }

    override fun onFailed(adType: AdPlatform, code: Int) {
        logEvent("fail   ", "${getAdName()} code = $code", adType.name)
        BaseApplication.getInstance()
            .sendMessage(AppEvent(R.id.msg_ad_common_request_fail, sceneName()))
    }

    override fun onShown(adType: AdPlatform) {
        logEvent("show   ", getAdName(), adType.name)
        getAdExecutor().markShown()
    }

    override fun onClick(adType: AdPlatform) {
        logEvent("click  ", getAdName(), adType.name)
    }

    override fun onDismissed(adType: AdPlatform) {
        logEvent("close  ", getAdName(), adType.name)
    }

    override fun onReward() {
        logEvent("reward", sceneName(), "")
    }

    fun isRewardOrInterstitial(adType: AdPlatform): Boolean {
        return adType == AdPlatform.PANGLE_IN
                || adType == AdPlatform.PANGLE_REWARD
                || adType == AdPlatform.APPLOVIN_IN
                || adType == AdPlatform.APPLOVIN_REWARD
                || adType == AdPlatform.AM_IN_REWARD
                || adType == AdPlatform.AM_INTERSTITIAL
                || adType == AdPlatform.AM_REWARD
                || adType == AdPlatform.ADX_IN_REWARD
                || adType == AdPlatform.ADX_IN
                || adType == AdPlatform.ADX_REWARD
    }

    /**
     * 指标日志
     * 指标包含 ：request、fill、show、click、close、release、fail、fail_all、reward
     */
    fun logEvent(action: String, adName: String, adType: String) {
        val content = "ad   | $action | $adName | $adType"
        val context = BaseApplication.getInstance()
        val baseModuleLoader = (context.getModule("ad_module")) as AdsInitModule
        // The ad module is fetched and cast on every call, but it only gets the line and the
        // update message when the ad_logger preference is true; AdLogger gets the line regardless.
        if (Prefs.get("ad_logger", false)) {
            context.sendEmptyMessage(R.id.msg_ad_logger_update)
            baseModuleLoader.addLog(content)
        }

        AdLogger.log("ad_logger", content)
    }

    companion object

}
