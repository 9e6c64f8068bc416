package ultra.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Scope on the main thread for reading the message bus; it starts at once when launched from the
 * main thread, so no message posted after the launch is missed.
 */
class EventScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate

    fun cancel() {
        coroutineContext.cancel()
    }
}
