package ultra.ads

/** A banner source that can name the mediation adapter that filled it. */
interface BannerAdProvider {
    fun getMediationAdapterName(): String
}
