package ultra.ads

/**
 * Only exposes read-only state; nothing here changes isActive.
 */
interface Cancellable {
    val context: ListHead

    /**
     * Whether this is active
     */
    val isActive: Boolean
}
