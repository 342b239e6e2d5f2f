/*
 * Shows a multimap's key-to-collection map as a map whose values are live WrappedCollection views.
 * The multimap field must be a MultimapBaseImpl despite its Object type, because remove, clear and
 * wrap cast it to reach totalSize, backingMap and clear().
 */
package app.ui.helpers;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

/** The asMap() view of a multimap: each key to a live view of its values. */
public final class MapView extends AbstractMap {
    public final Object multimap;
    public final Map map;
    private Set entrySet;

    public MapView(Object multimap, Map map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public Set entrySet() {
        // The entry set is built on first use and reused after that.
        if (entrySet == null) {
            entrySet = new AsMapEntrySet(this);
        }
        return entrySet;
    }

    @Override
    public Object get(Object key) {
        Collection collection = (Collection) map.get(key);
        // An absent key gives null, not an empty view.
        return collection == null ? null : wrap(key, collection);
    }

    @Override
    public Object remove(Object key) {
        Collection collection = (Collection) map.remove(key);
        if (collection == null) {
            return null;
        }
        MultimapBaseImpl owner = (MultimapBaseImpl) multimap;
        // The copy is taken before the clear, so the caller keeps the removed values; views still
        // holding the old collection see it empty. Three removed values take a total of 10 down to
        // 7.
        Collection copy = new java.util.ArrayList(collection);
        owner.totalSize -= collection.size();
        collection.clear();
        return copy;
    }

    @Override
    public void clear() {
        MultimapBaseImpl owner = (MultimapBaseImpl) multimap;
        // When this view covers the whole backing map, owner.clear() resets it at once; otherwise
        // each entry is removed through the entry-set iterator.
        if (map == owner.backingMap) {
            owner.clear();
        } else {
            Iterator it = entrySet().iterator();
            while (it.hasNext()) {
                it.next();
                it.remove();
            }
        }
    }

    public Map.Entry wrapEntry(Map.Entry entry) {
        return new MapEntry(entry.getKey(), wrap(entry.getKey(), (Collection) entry.getValue()));
    }

    private WrappedCollection wrap(Object key, Collection collection) {
        MultimapBaseImpl owner = (MultimapBaseImpl) multimap;
        // RandomAccess lists get the random-access wrapper.
        return collection instanceof RandomAccess
                ? new WrappedRandomAccessCollection(owner, key, (List) collection, null)
                : new WrappedCollection(owner, key, collection, null);
    }
}
