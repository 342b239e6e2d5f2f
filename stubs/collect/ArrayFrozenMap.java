// Stands in for Guava's RegularImmutableMap (renamed): an unmodifiable map keeping insertion order.
package collect;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ArrayFrozenMap extends AbstractMap {
    public static final ArrayFrozenMap empty = new ArrayFrozenMap(Collections.emptyMap());

    private final Map entries;

    public ArrayFrozenMap(Map entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap(entries));
    }

    @Override
    public Object get(Object key) {
        return entries.get(key);
    }

    @Override
    public Set entrySet() {
        return entries.entrySet();
    }
}
