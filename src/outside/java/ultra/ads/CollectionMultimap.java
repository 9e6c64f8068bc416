/*
 * Abstract multimap base that hands its map of value collections to the superclass.
 */
package ultra.ads;

import java.util.Collection;
import java.util.Map;

public abstract class CollectionMultimap<K, V> extends com.google.common.collect.ZQXJw<K, V> {
    public CollectionMultimap(Map<K, Collection<V>> map) {
        super(map);
    }
}
