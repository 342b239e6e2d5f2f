// Stands in for Guava's AbstractMapBasedMultimap (renamed): the count of all values.
package multimap;

import java.util.Collection;
import java.util.Map;

public abstract class MultimapBase {
    /** Number of values under all keys. */
    public int totalSize;

    /** The map from each key to its value collection. */
    public abstract Map<Object, Collection> backing();
}
