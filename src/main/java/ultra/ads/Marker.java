/*
 * Declares an empty marker interface with no methods.
 */
package ultra.ads;

public interface Marker {

}
