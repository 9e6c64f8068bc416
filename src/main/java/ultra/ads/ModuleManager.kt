package ultra.ads

/**
 * Keeps the registered modules by key; a later registration under a key replaces the earlier one.
 */
class ModuleManager {
    private val items = LinkedHashMap<String, ModuleItem>()

    fun register(key: String, item: ModuleItem) {
        items[key] = item
    }

    fun getModule(key: String): BaseAdModule {
        return items[key]?.module ?: throw IllegalStateException("no module $key")
    }
}
