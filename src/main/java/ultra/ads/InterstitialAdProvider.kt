package ultra.ads

/** An interstitial source that can name the mediation adapter that filled it. */
interface InterstitialAdProvider {
    fun getMediationAdapterName(): String
}
