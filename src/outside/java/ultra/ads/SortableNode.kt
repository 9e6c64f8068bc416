/*
 * Abstract base for nodes ordered by the sequence number of their AtomicOperation.
 */
package ultra.ads

internal abstract class SortableNode {
    abstract fun attach(parent: Any): Any?

    abstract fun getNode(): AtomicOperation<*>?

    fun isBefore(other: SortableNode): Boolean {
        // Returns false when either node has no operation, so such nodes are never before another.
        val node = getNode()
        if (node != null) {
            val otherNode = other.getNode()
            if (otherNode != null) {
                return node.sequence() < otherNode.sequence()
            }
        }

        return false
    }

    override fun toString(): String = DebugStrings.classSimpleName(this) + '@' + DebugStrings.hexAddress(this)
}
