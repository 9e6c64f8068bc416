package ultra.ads

/**
 * An ad or app event: the Application hands it to onAppEvent, and every live screen gets it
 * through onAdEvent(what, name) with [data] as the name.
 */
open class AppEvent(what: Int = 0, data: Any? = null) : MessageEvent(what, data)
