/*
 * Defines a ClassCastException subtype that carries only a message.
 */
package ultra.ads

open class CastMismatchException(message: String) : ClassCastException(message)
