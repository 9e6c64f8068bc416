/*
 * Base for named tasks with a delay, each of which may belong to at most one TaskQueue.
 */
package ultra.ads

abstract class Task2(
    val name: String,
    val daemon: Boolean = true
) {
    /**
     * Queue task will be inserted into.
     */
    var queue: TaskQueue? = null
        set(value) {
            if (field === value) {
                return
            }
            // Once a queue is set, any change throws, including setting it back to null; assigning
            // the same queue again returns early.
            if (field != null) {
                throw IllegalStateException("task is in multiple queues")
            }
            field = value
        }

    abstract val delay: Long

    // -1 until assigned
    var heapIndex = -1L

    override fun toString(): String {
        return name
    }
}
