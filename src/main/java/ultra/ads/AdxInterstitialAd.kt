package ultra.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/** Ad Manager interstitial source. */
class AdxInterstitialAd(adUnitId: String) : AmInterstitialAd(adUnitId) {
    override val platform: AdPlatform
        get() = AdPlatform.ADX_IN

    override fun buildRequest(): AdRequest = AdManagerAdRequest.Builder().build()

    override fun getSourceName(): String = "adx"
}
