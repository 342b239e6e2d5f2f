/*
 * Forwards every call to the wrapped key iterator, unchanged.
 */
package app.collection;

import java.util.Iterator;

/** Walks the keys of an ArrayMapImpl. */
public final class KeyIterator<K> implements Iterator<K> {
    private final Iterator<K> keys;

    KeyIterator(Iterator<K> keys) {
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public K next() {
        return keys.next();
    }

    @Override
    public void remove() {
        // Through the map's own key set, this deletes the key's entry from the backing map.
        keys.remove();
    }
}
