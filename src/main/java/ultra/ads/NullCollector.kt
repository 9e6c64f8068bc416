package ultra.ads

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector that performs no action when values are emitted.
 */
object NullCollector : FlowCollector<Any?> {
    /**
     * Discards every value, so collecting with this runs a flow only for its side effects.
     */
    override suspend fun emit(value: Any?) {}
}
