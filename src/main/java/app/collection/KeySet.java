/*
 * Wraps the map's live key set, so size and iteration show later changes; contains falls back to
 * iterating.
 */
package app.collection;

import java.util.AbstractSet;
import java.util.Set;

/** The key view of an ArrayMapImpl. */
public final class KeySet<K> extends AbstractSet<K> {
    private final Set<K> keys;

    KeySet(Set<K> keys) {
        this.keys = keys;
    }

    @Override
    public KeyIterator<K> iterator() {
        return new KeyIterator<>(keys.iterator());
    }

    @Override
    public int size() {
        return keys.size();
    }
}
