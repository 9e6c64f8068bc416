package ultra.ads

/**
 * A message carried by the app's message bus: its id ([what]) and an optional payload ([data]).
 */
open class MessageEvent(var what: Int = 0, var data: Any? = null)
