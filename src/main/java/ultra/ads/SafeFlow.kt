@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ultra.ads

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

abstract class SafeFlow<T> : Flow<T> {
    /**
     * Final, so every subclass emits through SafeCollector, which enforces flow context
     * preservation.
     */
    final override suspend fun collect(collector: FlowCollector<T>) {
        // Emissions go through a collector bound to the collecting context; it is released afterwards.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectInto(safeCollector)
        } finally {
            // Runs in finally so the intercepted continuation is released even when collectInto
            // throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }

    abstract suspend fun collectInto(collector: FlowCollector<T>)
}
