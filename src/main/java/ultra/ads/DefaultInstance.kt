/*
 * Declares a singleton object with no members or state of its own.
 */
package ultra.ads

object DefaultInstance
