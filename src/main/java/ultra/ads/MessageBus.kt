package ultra.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's message bus. Every posted event goes to every open channel; each receiver takes its
 * own channel and reads it in a coroutine.
 */
object MessageBus {

    class Item(val key: String, val event: Any)

    fun interface Listener {
        fun onEvent(key: String, event: Any)
    }

    private val channels = CopyOnWriteArrayList<Channel<Item>>()

    @JvmStatic
    fun bus(): MessageBus = this

    /** A new channel that receives every event posted from now on, until it is cancelled. */
    fun channel(): ReceiveChannel<Item> {
        val channel = Channel<Item>(Channel.UNLIMITED)
        channels.add(channel)
        return channel
    }

    @JvmStatic
    @JvmOverloads
    fun post(event: Any, key: String = "") {
        val item = Item(key, event)
        for (channel in channels) {
            // A cancelled receiver's channel refuses the item and is dropped.
            if (channel.trySend(item).isFailure) {
                channels.remove(channel)
            }
        }
    }

    /** Hands every event to [listener] in [scope] until the scope is cancelled. */
    @JvmStatic
    fun listen(scope: CoroutineScope, listener: Listener) {
        val channel = channel()
        scope.launch {
            try {
                for (item in channel) {
                    listener.onEvent(item.key, item.event)
                }
            } finally {
                channel.cancel()
            }
        }
    }
}
