package ultra.ads

import java.io.IOException

/**
 * Keeps the first connect exception and the most recent one; every later exception is
 * added to the first as suppressed.
 */
class RouteException(
    private val firstConnectException: IOException,
) : RuntimeException(firstConnectException) {

    /**
     * Starts as the first exception, so getLastConnectException has a value before any add.
     */
    private var lastConnectException: IOException = firstConnectException

    fun getFirstConnectException(): IOException = firstConnectException

    fun getLastConnectException(): IOException = lastConnectException

    fun addConnectException(e: IOException) {
        // The first exception is also the cause, so the suppressed ones appear in its trace.
        firstConnectException.addSuppressed(e)
        lastConnectException = e
    }
}
