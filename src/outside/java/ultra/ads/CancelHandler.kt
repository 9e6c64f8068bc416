/*
 * An abstract linked-list node that is also a function of a nullable Throwable.
 */
package ultra.ads

abstract class CancelHandler : LinkedListNode(), Function1<Throwable?, Unit> {
    abstract fun onCancel(cause: Throwable?)
}
