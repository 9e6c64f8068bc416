/*
 * Inclusive range over comparable values, with default containment and emptiness checks.
 */
package ultra.ads

interface ClosedRange<T : Comparable<T>> {
    val endInclusive: T

    val start: T

    fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /**
     * For example, start 5 and endInclusive 3 make the range empty, and contains is false for
     * every value.
     */
    fun isEmpty(): Boolean = start > endInclusive
}
