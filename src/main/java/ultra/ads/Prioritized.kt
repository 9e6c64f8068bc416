/*
 * Exposes one read-only integer priority for implementers.
 */
package ultra.ads

interface Prioritized {
    val priority: Int
}
