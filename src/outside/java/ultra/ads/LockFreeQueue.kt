/*
 * A FIFO queue built on a chain of fixed-capacity LockFreeQueueNode segments, starting with
 * capacity 8. _cur points to the active segment and is advanced only by compare-and-set through
 * curUpdater. Each operation retries on the current segment and moves forward whenever that
 * segment signals it.
 */
package ultra.ads

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal open class LockFreeQueue<E : Any>(singleConsumer: Boolean) {

    @Volatile
    private var _cur: Any = LockFreeQueueNode<E>(8, singleConsumer)

    fun addLast(element: E): Boolean {
        while (true) {
            val cur = _cur as LockFreeQueueNode<E>
            // 0: added, 1: move on to the next node and retry, 2: not added
            when (cur.addLast(element)) {
                0 -> return true
                2 -> return false
                // If the compare-and-set fails, another thread has already advanced _cur, and the
                // loop simply re-reads it.
                1 -> curUpdater.compareAndSet(this, cur, cur.next())
            }
        }
    }

    fun close() {
        while (true) {
            val cur = _cur as LockFreeQueueNode<E>
            if (cur.close()) return
            val nextCur = cur.next()
            curUpdater.compareAndSet(this, cur, nextCur)
        }
    }

    /**
     * Counts only the current segment.
     */
    val size: Int get() = (_cur as LockFreeQueueNode<E>).size
    /**
     * 移除队列头部元素，移除失败会返回null
     */
    fun removeFirstOrNull(): E? {
        while (true) {
            val cur = _cur as LockFreeQueueNode<E>
            val result = cur.removeFirstOrNull()
            if (result !== LockFreeQueueNode.REMOVED) return result as E?
            // Removed -- rotate
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    companion object {
        /**
         * Allows compare-and-set directly on the volatile _cur field; the string "_cur" must match
         * that field's name.
         */
        @JvmField
        val curUpdater: AtomicReferenceFieldUpdater<LockFreeQueue<*>, Any> =
                AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }
}
