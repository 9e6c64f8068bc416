/*
 * Contract for anything that can report a single name string.
 */
package ultra.ads;

public interface NameProvider {

    String getName();

}
