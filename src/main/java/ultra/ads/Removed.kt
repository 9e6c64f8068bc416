/*
 * Wraps a Value to mark it as removed, printing as Removed[value].
 */
package ultra.ads

class Removed(val value: Value) {
    override fun toString(): String = "Removed[$value]"
}
