package ultra.ads

/**
 * An app-wide message that the Application hands to onSignInEvent.
 */
open class AppMessage(what: Int = 0, data: Any? = null) : MessageEvent(what, data)
