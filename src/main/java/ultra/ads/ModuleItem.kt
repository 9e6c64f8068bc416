package ultra.ads

/**
 * A module with the key it is registered under.
 */
class ModuleItem(val key: String, val module: BaseAdModule) {
    private var enabled = true

    fun setEnabled(on: Boolean) {
        enabled = on
    }
}
