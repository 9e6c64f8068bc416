package ultra.ads

import android.util.Log

/**
 * Log lines of the ad and start-up code.
 */
object AdLogger {
    @JvmStatic
    fun log(tag: String, msg: String?) {
        Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun logError(tag: String, msg: String?) {
        Log.e(tag, msg ?: "")
    }
}
