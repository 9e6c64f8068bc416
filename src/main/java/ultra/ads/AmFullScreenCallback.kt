/*
 * Reports AM_OPEN show and dismissal events to its AdScene; a failed show is reported as a
 * dismissal, so the scene sees the ad end either way.
 */
package ultra.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * 用于监听开屏广告的状态
 */
internal class AmFullScreenCallback(private val adScene: AdScene) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        adScene.onDismissed(AdPlatform.AM_OPEN)
    }

    override fun onAdShowedFullScreenContent() {
        adScene.markShown(AdPlatform.AM_OPEN)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        adScene.onDismissed(AdPlatform.AM_OPEN)
    }
}
