/*
 * Forwards an AdxAppOpenAd's full-screen events to its AdScene under the ad's platform type; a
 * failed show is reported as a dismissal, like a normal close.
 */
package ultra.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * 开屏广告全屏内容回调,向上回调
 */
internal class AdxFullScreenCallback(
    private val adScene: AdScene,
    private val ad: AdxAppOpenAd
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        adScene.onDismissed(ad.getAdType())
    }

    override fun onAdShowedFullScreenContent() {
        adScene.markShown(ad.getAdType())
    }

    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        adScene.onDismissed(ad.getAdType())
    }
}
