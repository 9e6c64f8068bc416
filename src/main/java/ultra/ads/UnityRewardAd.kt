package ultra.ads

/** Unity Ads rewarded source: an ad watched to its end earns the reward. */
class UnityRewardAd(adId: String) : UnityInterstitialAd(adId) {
    private var rewardScene: AdScene? = null

    override val platform: AdPlatform
        get() = AdPlatform.UNITY_REWARD

    override fun load(adScene: AdScene) {
        rewardScene = adScene
        super.load(adScene)
    }

    override fun onCompleted() {
        rewardScene?.onReward()
    }
}
