/*
 * Empty deprecated marker interface with no members.
 */
package ultra.cp;

@Deprecated
public interface LegacyMarker {}
