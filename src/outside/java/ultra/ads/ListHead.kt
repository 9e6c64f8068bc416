/*
 * Serves as the head of a circular linked list and as a Cancellable that is always active and
 * whose context is itself. formatList walks from the head's successor around to the head, listing
 * only HandlerNode entries.
 */
package ultra.ads

internal class ListHead: LinkedListHead(), Cancellable {
    fun formatList(state: String): String {
        val sb = StringBuilder()
        sb.append("List{")
        sb.append(state)
        sb.append("}[")
        var first = true
        // Walk the circular list from the first node back to this head
        var node = next as LinkedListNode
        while (node != this) {
            if (node is HandlerNode) {
                if (first) first = false else sb.append(", ")
                sb.append(node)
            }
            node = node.nextNode
        }
        sb.append("]")
        return sb.toString()
    }
    /**
     * In DEBUG this gives, for example, "List{Active}[a, b]".
     */
    override fun toString(): String =
        if (DEBUG) formatList("Active") else super.toString()

    override val context: ListHead
        get() {
            return this
        }
    override val isActive: Boolean get() = true

}
