/*
 * Contract for types that expose their list of component specifications.
 */
package ultra.ads;

import java.util.List;

public interface ComponentHolder {

    List<ComponentSpec<?>> getComponents();

}
