/*
 * Adapts a SendChannel as a FlowCollector, so each emitted value is sent into the channel,
 * suspending until it is accepted.
 */
package ultra.ads

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class CollectorAdapter<T>(val collector: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return collector.send(value)
    }
}
