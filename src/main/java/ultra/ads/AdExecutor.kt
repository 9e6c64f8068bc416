package ultra.ads

/** Decides whether a place may show now, and counts its shows. */
interface AdExecutor {
    fun canShow(place: AdConfigItem): Boolean

    fun markShown()
}
