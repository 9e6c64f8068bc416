/*
 * Empty interface marked deprecated, with no methods for implementers to supply.
 */
package ultra.ads;

@Deprecated
public interface LegacyMarker {
}
