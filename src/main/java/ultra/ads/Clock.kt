/*
 * Supplies elapsed time in milliseconds through one abstract method that subclasses implement.
 */
package ultra.ads

abstract class Clock {
    abstract fun elapsedMillis(): Long
}
