package ultra.ads

/**
 * Holds the application's shared managers.
 */
class BeanManager(val app: BaseApplication) {
    val moduleManager = ModuleManager()
}
