package ultra.ads

/** A value held by a list node. */
open class Value
