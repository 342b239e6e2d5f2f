// Stands in for Guava's ImmutableSet (renamed): an unmodifiable set.
package collect;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FrozenSet extends AbstractSet {
    private final Set items;

    public FrozenSet(Set items) {
        this.items = Collections.unmodifiableSet(new LinkedHashSet(items));
    }

    @Override
    public Iterator iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
