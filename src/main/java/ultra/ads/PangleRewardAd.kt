package ultra.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** Pangle rewarded source (reward video). */
class PangleRewardAd(private val id: String) : AdProvider() {
    private var ad: TTRewardVideoAd? = null

    override fun load(adScene: AdScene) {
        status = 6601
        val adSlot = AdSlot.Builder().setCodeId(id).build()
        TTAdSdk.getAdManager().createAdNative(BaseApplication.getInstance())
            .loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                override fun onRewardVideoAdLoad(videoAd: TTRewardVideoAd) {
                    ad = videoAd
                    status = 9006
                    videoAd.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {
                            adScene.markShown(AdPlatform.PANGLE_REWARD)
                        }

                        override fun onAdVideoBarClick() {
                            adScene.onClick(AdPlatform.PANGLE_REWARD)
                        }

                        override fun onAdClose() {
                            adScene.onDismissed(AdPlatform.PANGLE_REWARD)
                        }

                        override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String) {
                            if (rewardVerify) {
                                adScene.onReward()
                            }
                        }
                    })
                    adScene.setRawAd(this@PangleRewardAd)
                    adScene.setLoaded(AdPlatform.PANGLE_REWARD)
                }

                override fun onError(code: Int, message: String) {
                    status = 6603
                    adScene.onFailed(AdPlatform.PANGLE_REWARD, code)
                    loadNext(adScene)
                }
            })
    }

    override fun show(activity: Activity) {
        ad?.showRewardVideoAd(activity)
    }

    override fun destroy() {
        ad = null
        status = -1
    }

    override fun getSourceName(): String = "pangle"
}
