/*
 * Declares three lazy thread-safety mode constants: SYNCHRONIZED, PUBLICATION, NONE.
 */
package ultra.ads

enum class LazyThreadSafetyMode {
  SYNCHRONIZED,
  PUBLICATION,
  NONE
}
