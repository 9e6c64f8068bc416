/*
 * Declares a channel's receiving side: an iterator, a suspending receive returning ChannelResult,
 * and cancel with an optional cause.
 */
package ultra.ads

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

interface ReceiveChannel<E> {
    operator fun iterator(): ChannelIterator<E>

    suspend fun receive(): ChannelResult<E>

    fun cancel(cause: CancellationException?)
}
