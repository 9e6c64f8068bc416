/*
 * Enum of four load states: complete, loading, failed and ended.
 */
package ultra.cp;

public enum LoadStatus {
  Complete,
  Loading,
  Fail,
  End
}
