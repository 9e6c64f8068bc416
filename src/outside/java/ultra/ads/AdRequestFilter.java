/*
 * Three boolean checks on an ad response, one each for showing, loading and displaying.
 */
package ultra.ads;

public interface AdRequestFilter {
    boolean canShow(AdResponse response);
    boolean canLoad(AdResponse response);
    boolean canDisplay(AdResponse response);
}
