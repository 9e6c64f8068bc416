/*
 * A package-level singleton whose text form matches the standard kotlin.Unit.
 */
package ultra.ads

object Unit {
    override fun toString() = "kotlin.Unit"
}
