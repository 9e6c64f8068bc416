/*
 * Turns reward ad callbacks into app messages tagged with the scene name. It sends a filled
 * message when loading starts on either in-reward platform and a reward message when the reward is
 * granted. It sends a closed message after the ad is reset on dismissal.
 */
package ultra.ads

import com.example.adscene.R

class RewardAdListener(private val sceneName: String) :
    NativeAdScene(sceneName) {
    override fun onLoadStart(adType: AdPlatform) {
        super.onLoadStart(adType)
        if (adType == AdPlatform.AM_IN_REWARD || adType == AdPlatform.ADX_IN_REWARD) {
            val event: MessageEvent = AppEvent(R.id.msg_ad_in_reward_filled, sceneName)
            BaseApplication.getInstance().sendMessage(event)
        }
    }

    override fun onReward() {
        super.onReward()
        val event: MessageEvent = AppEvent(R.id.msg_ad_in_reward_reward, sceneName)
        BaseApplication.getInstance().sendMessage(event)
    }

    /**
     * Super is not called here; resetAd() runs before the closed message goes out.
     */
    override fun onDismissed(adType: AdPlatform) {
        resetAd()
        val event: MessageEvent = AppEvent(R.id.msg_ad_in_reward_closed, sceneName)
        BaseApplication.getInstance().sendMessage(event)
    }
}
