package ultra.ads

import android.content.Context

/**
 * Records named app events (hot start ...) in the log.
 */
class EventLogger private constructor(private val context: Context) {

    fun log(event: String) {
        AdLogger.log("EventLogger", event)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): EventLogger = EventLogger(context.applicationContext)
    }
}
