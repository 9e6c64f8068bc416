/*
 * A BaseScene built from a name alone, ignoring dismissal callbacks.
 */
package ultra.ads

class NamedScene(sceneName: String) : BaseScene(sceneName) {
    override fun onDismissed(adType: AdPlatform) {
    }
}
