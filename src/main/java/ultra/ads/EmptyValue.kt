package ultra.ads

/**
 * Represents an empty state wrapping a marker [value].
 */
class EmptyValue(@JvmField val value: Any?) {
    /**
     * Shows the wrapped marker's own string form, so lockedEmpty and unlockedEmpty print
     * differently.
     */
    override fun toString(): String {
        return "Empty[$value]"
    }
}
