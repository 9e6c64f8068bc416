/*
 * Defines a message-only runtime exception for flows, with a fixed serialVersionUID for
 * serialization.
 */
package ultra.ads

class FlowException(message: String) : AppRuntimeException(message) {
    companion object {
        const val serialVersionUID: Long = 1L
    }
}
