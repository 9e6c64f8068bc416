package ultra.ads

import java.util.concurrent.CancellationException

interface ReceiveChannel<E> {
    operator fun iterator(): ChannelIterator<E>

    /**
     * The result comes wrapped in ChannelResult rather than as a bare element.
     */
    suspend fun receive(): ChannelResult<E>

    fun cancel(cause: CancellationException?)
}
