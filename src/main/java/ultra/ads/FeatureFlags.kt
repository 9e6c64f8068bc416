package ultra.ads

/**
 * Switches of the start-up: the app-config step (remote config, else the ad SDK set-up) is on.
 */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(): Boolean = true
}
