package ultra.ads

import android.app.Activity

/** Fyber FairBid rewarded source. */
class FyberRewardAd(adId: String) : FyberInterstitialAd(adId) {
    override val platform: AdPlatform
        get() = AdPlatform.FYBER_REWARD

    override fun register() {
        AdManager.getInstance().addRewardAd(this)
    }

    override fun show(activity: Activity) {
        AdManager.getInstance().showRewarded(getAdId(), activity)
    }
}
