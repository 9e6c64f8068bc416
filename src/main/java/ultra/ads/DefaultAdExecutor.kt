package ultra.ads

/**
 * The frequency cap of one ad type: its show count and last show time live in Prefs under the
 * type, so every executor built for the type shares them.
 */
class DefaultAdExecutor(app: BaseApplication, adType: String) : AdExecutor {
    private val cap = FrequencyCappedAd(app, adType)

    override fun canShow(place: AdConfigItem): Boolean {
        return cap.canShow(place) && cap.isIntervalPassed(place)
    }

    override fun markShown() {
        cap.recordImpression()
    }
}
