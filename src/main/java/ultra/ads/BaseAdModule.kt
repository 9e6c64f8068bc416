package ultra.ads

/**
 * Base of the app's modules; each is registered under its [key] and found with app.getModule(key).
 */
open class BaseAdModule(val app: BaseApplication, val key: String)
