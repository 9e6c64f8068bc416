package ultra.ads

/**
 * A simple ArrayDeque implementation supporting only the add and removeFirst methods.
 *
 * @property items Backing array, its size is always a power of two
 * @property head Next position to remove from
 * @property tail Next position to insert at
 */
open class ArrayQueue<T : Any> {
    private var items: Array<Any?> = arrayOfNulls<Any>(16)
    private var head: Int = 0
    private var tail: Int = 0

    /**
     * Adds an [element] to the array queue, grows if necessary
     * @param element Element to add
     */
    fun add(element: T) {
        // Size is a power of two, so the mask wraps; with 16 slots, tail 15 becomes 0.
        items[tail] = element
        tail = (tail + 1) and (items.size - 1)
        // tail meeting head after an insert means every slot is full.
        if (tail == head) grow()
    }


    /**
     * Doubles the underlying array buffer
     * Moves the elements so that the head is at index 0
     */
    fun grow() {
        val oldAr = items
        val newAr = arrayOfNulls<Any>(oldAr.size shl 1)
        oldAr.copyInto(newAr, 0, head, oldAr.size)
        // items is still the old array, so items.size - head is the count copied above; with 16
        // slots and head 5, slots 0..4 land at 11..15.
        items.copyInto(newAr, items.size - head, 0, head)
        items = newAr
        head = 0
        tail = oldAr.size
    }

    /**
     * Checks if the queue is empty
     * @return true if empty
     */
    fun isEmpty() = head == tail

    /**
     * Removes and returns the first element of the array queue
     * @return First element or null if empty
     */
    fun removeFirst(): T? {
        if (head == tail) return null
        val element = items[head]
        // Clearing the slot drops the queue's reference to the removed element.
        items[head] = null
        head = (head + 1) and (items.size - 1)
        @Suppress("UNCHECKED_CAST")
        return element as T
    }
}
