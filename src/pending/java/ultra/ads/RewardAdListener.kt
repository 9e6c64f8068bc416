package ultra.ads

import com.example.adscene.R

class RewardAdListener(private val sceneName: String) :
    NativeAdScene(sceneName) {
    override fun onAdLoaded(adType: AdType) {
        super.onAdLoaded(adType)
        // The filled message is sent only for the two in-reward ad types.
        if (adType == AdType.AM_IN_REWARD || adType == AdType.ADX_IN_REWARD) {
            val event: MessageEvent = AppEvent()
            event.setMessageId(R.id.msg_ad_in_reward_filled)
            event.setExtra(sceneName)
            app.sendMessage(event)
        }
    }

    override fun onAdRewarded() {
        super.onAdRewarded()
        val event: MessageEvent = AppEvent()
        event.setMessageId(R.id.msg_ad_in_reward_reward)
        event.setExtra(sceneName)
        app.sendMessage(event)
    }

    /**
     * Super is not called here; closeAd() runs before the closed message goes out.
     */
    override fun onAdClosed(adType: AdType) {
        closeAd()
        val event: MessageEvent = AppEvent()
        event.setMessageId(R.id.msg_ad_in_reward_closed)
        event.setExtra(sceneName)
        app.sendMessage(event)
    }
}
