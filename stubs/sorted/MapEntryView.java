// Stands in for Guava's immutable map entry (renamed), used by the sorted multimap views.
package sorted;

import java.util.AbstractMap;

public final class MapEntryView extends AbstractMap.SimpleImmutableEntry {
    public MapEntryView(Object key, Object value) {
        super(key, value);
    }
}
