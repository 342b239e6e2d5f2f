/*
 * Presents a multimap's key-to-collection map as a set of entries. Size, membership and iteration
 * read through the MapView's map. Removing an entry deletes the key's whole collection from the
 * multimap's backingMap and subtracts that collection's size from totalSize, so the element count
 * stays in step with the map. removeAll and retainAll first try the general helpers. If those
 * throw UnsupportedOperationException, removeAll removes elements one at a time and retainAll
 * keeps matching keys through the multimap's key-set view, which is built on first need and
 * cached.
 */
package app.ui.helpers;

import common.CollectionHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import static text.Strings.messageWithValue;

public final class AsMapEntrySet extends AbstractEntrySet {

    public final MapView map;

    public AsMapEntrySet(MapView map) {
            super(0);
            this.map = map;
    }

    @Override public final int size() {
        return this.map.map.size();
    }

    @Override public final Iterator iterator() {
        return new ViewIterator(this.map);
    }

    /**
     * The getClass() call throws NullPointerException early if the entry set is null. A
     * ClassCastException or NullPointerException raised by the lookup itself is treated as "not
     * present" rather than passed on.
     */
    @Override public final boolean contains(Object o) {
        Collection entries = this.map.map.entrySet();
        entries.getClass();

        try {
            return entries.contains(o);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    /**
     * Only an entry already in the set is removed, and it takes the key's whole value collection
     * with it. Example: an entry whose collection holds 3 values lowers totalSize by 3. The result
     * is true once contains() matched, even if backingMap.remove found nothing.
     */
    @Override public final boolean remove(Object o) {
        if (!this.contains(o)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) o;
            entry.getClass();

            MultimapBaseImpl multimap = (MultimapBaseImpl) this.map.multimap;
            Object key = entry.getKey();
            MapDelegate backingMap = multimap.backingMap;
            backingMap.getClass();

            Object removed = null;

            try {
                removed = backingMap.remove(key);
            } catch (ClassCastException | NullPointerException ignored) {
            }

            // A failed or null removal leaves removed as null, and the size update is then
            // skipped.
            Collection collection = (Collection) removed;

            if (collection != null) {
                // The size is read before clear(), because clear() would reset it to zero.
                int oldSize = collection.size();
                collection.clear();
                multimap.totalSize -= oldSize;
            }

            return true;
        }
    }

    @Override public final void clear() {
        this.map.clear();
    }

    @Override public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override public final boolean removeAll(Collection c) {
        try {
            // throw null raises NullPointerException for a null argument. It is not caught below,
            // since only UnsupportedOperationException is handled.
            if (c == null) {
                throw null;
            } else {
                return CollectionHelper.removeAll(this, c);
            }
        } catch (UnsupportedOperationException e) {
            // In the fallback each element of c is removed in turn, and the result is true if any
            // removal changed the set.
            Iterator iterator = c.iterator();
            boolean changed = false;

            while (iterator.hasNext()) {
                Object element = iterator.next();
                changed |= this.remove(element);
            }

            return changed;
        }
    }

    @Override public final boolean retainAll(Collection c) {
        try {
            if (c == null) {
                throw null;
            } else {
                return super.retainAll(c);
            }
        } catch (UnsupportedOperationException e) {

            // Sizes the HashSet so that c.size() keys fit at the default 0.75 load factor. Below 3
            // the size gets one added, up to 2^30 it is divided by 0.75 and rounded up, and above
            // that it is clamped to Integer.MAX_VALUE. Example: a size of 6 gives ceil(8.0) = 8,
            // and a size of 2 gives 3.
            int capacity = c.size();

            if (capacity < 3) {
                if (capacity < 0) {
                    throw new IllegalArgumentException(
                            messageWithValue(capacity, "expectedSize cannot be negative but was: ")
                    );
                }

                capacity++;
            } else if (capacity < 1073741824) {
                capacity = (int) Math.ceil(capacity / 0.75);
            } else {
                capacity = Integer.MAX_VALUE;
            }

            HashSet retained = new HashSet(capacity);
            Iterator iterator = c.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                // Only entries present in this set count, and only their keys are kept, because
                // retention is carried out by key on the key-set view.
                if (this.contains(element) && (element instanceof Map.Entry)) {
                    retained.add(((Map.Entry) element).getKey());
                }
            }

            MultimapBaseImpl multimapAccess = (MultimapBaseImpl) this.map.multimap;
            KeySetView keys = multimapAccess.keySetView;

            // The key-set view is created once and stored on the multimap, so later calls reuse
            // the same view.
            if (keys == null) {
                MapDelegate map = multimapAccess.backingMap;
                keys = new KeySetView(multimapAccess, map);
                multimapAccess.keySetView = keys;
            }

            return keys.retainAll(retained);
        }
    }
}
