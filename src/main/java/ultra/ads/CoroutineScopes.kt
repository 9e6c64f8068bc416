package ultra.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Scopes for background work.
 */
object CoroutineScopes {
    private val default: CoroutineScope by lazy { createScope(Dispatchers.Default) }

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope {
        return CoroutineScope(SupervisorJob() + context)
    }

    @JvmStatic
    fun defaultScope(): CoroutineScope = default

    /** A scope on the main thread, for work that touches views. */
    @JvmStatic
    fun mainScope(): CoroutineScope = createScope(Dispatchers.Main)
}
