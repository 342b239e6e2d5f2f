/*
 * Iterates the views a multimap exposes by wrapping a delegate iterator over either the multimap's
 * key-to-collection entries or one wrapped value collection. Map-view modes (1, 3, 6) turn each
 * raw entry into an entry whose value is a collection wrapper, while key-set modes (2, 4, 7)
 * return only keys. Both kinds record the last collection or entry in lastValue, so that remove()
 * can clear it and subtract its size from the owning multimap's totalSize. Value modes (0, 5, 8)
 * instead store the wrapped collection at construction and compare it with the owner's current
 * collection on each next() and hasNext(), throwing ConcurrentModificationException on a mismatch.
 * In map and key modes, remove() requires a preceding next(), and lastValue is reset to null
 * afterwards to enforce this.
 */
package app.ui.helpers;

import multimap.MultimapBase;
import multimap.MultimapOwner;
import sorted.MapEntryView;
import sorted.RandomAccessSortedListView;
import sorted.SortedMapOwner;
import sorted.SortedMultimapBase;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

import static checks.Checks.requireState;

// One iterator class for several collection views; mode selects the owner type and how next() and remove() behave.
public class ViewIterator implements Iterator {

    /**
     * In map modes this iterates the map's entry set, in key modes it is the iterator the caller
     * supplied, and in value modes it is the wrapped collection's iterator, a ListIterator when
     * the collection is a List.
     */
    public final Iterator delegate;
    /**
     * Holds the last returned entry's collection in map modes and the last returned entry in key
     * modes. In value modes it holds the collection captured at construction.
     */
    public Object lastValue;
    /**
     * The view being iterated. Its runtime type must match the mode, since each branch casts it to
     * a specific class.
     */
    public final Object owner;
    public final int mode;

    public ViewIterator (MapView mapType) {
        this.mode = 1;
        this.owner = mapType;
        this.delegate = mapType.map.entrySet().iterator();
    }

    public ViewIterator (MapView mapType, char marker) {
        // The char marker only selects this overload, which gives mode 6.
        this.mode = 6;
        this.owner = mapType;
        this.delegate = mapType.map.entrySet().iterator();
    }

    public ViewIterator (MapView mapType, byte marker) {
        // The byte marker only selects this overload, which gives mode 3.
        this.mode = 3;
        this.owner = mapType;
        this.delegate = mapType.map.entrySet().iterator();
    }

    /**
     * Key-set constructor: the caller supplies the entry iterator and the mode, and next() returns
     * keys for modes 2, 4 and 7.
     */
    public ViewIterator (AbstractSet set, Iterator iterator, int mode) {
        this.mode = mode;
        this.owner = set;
        this.delegate = iterator;
    }

    public ViewIterator (WrappedCollection wrapped) {
        this.mode = 0;
        this.owner = wrapped;
        // Stores the wrapper's current collection as the snapshot that later checks compare
        // against by identity.
        this.lastValue = wrapped.collection;
        this.delegate = wrapped.collection instanceof List ? ((List) wrapped.collection).listIterator() : wrapped.collection.iterator();
    }

    public ViewIterator (WrappedCollection wrapped, ListIterator iterator) {
        this.mode = 0;
        this.owner = wrapped;
        this.lastValue = wrapped.collection;
        this.delegate = iterator;
    }

    public ViewIterator (WrappedCollection wrapped, byte marker) {
        // Same as the mode 0 constructor, except that mode 5 routes removal through the
        // MultimapBaseImpl cast on the owner's multimap.
        this.mode = 5;
        this.owner = wrapped;
        this.lastValue = wrapped.collection;
        this.delegate = wrapped.collection instanceof List ? ((List) wrapped.collection).listIterator() : wrapped.collection.iterator();
    }

    public ViewIterator (WrappedCollection wrapped, ListIterator iterator, byte marker) {
        this.mode = 5;
        this.owner = wrapped;
        this.lastValue = wrapped.collection;
        this.delegate = iterator;
    }

    public ViewIterator (WrappedCollection wrapped, char marker) {
        // Mode 8 falls into the default branches, which check with refreshCollection() and remove
        // with removeIfEmptyBase().
        this.mode = 8;
        this.owner = wrapped;
        this.lastValue = wrapped.collection;
        this.delegate = wrapped.collection instanceof List ? ((List) wrapped.collection).listIterator() : wrapped.collection.iterator();
    }

    public ViewIterator (WrappedCollection wrapped, ListIterator iterator, char marker) {
        this.mode = 8;
        this.owner = wrapped;
        this.lastValue = wrapped.collection;
        this.delegate = iterator;
    }

    /**
     * Both branches do the same thing. They call refreshOwner() on the wrapper and throw
     * ConcurrentModificationException if its collection is no longer the same object captured at
     * construction.
     */
    public void checkModCountOwner() {
        switch (this.mode) {
            case 0:
                ((WrappedCollection) this.owner).refreshOwner();
                if (((WrappedCollection) this.owner).collection != (Collection) this.lastValue) {
                    throw new ConcurrentModificationException();
                }

                return;
            default:
                WrappedCollection wrapped = (WrappedCollection) this.owner;
                wrapped.refreshOwner();
                if (wrapped.collection != (Collection) this.lastValue) {
                    throw new ConcurrentModificationException();
                }
        }
    }

    /**
     * Variant for mode 8 that refreshes through refreshCollection() instead of refreshOwner()
     * before making the same identity comparison.
     */
    public void checkModCount() {
        WrappedCollection wrapped = (WrappedCollection) this.owner;
        wrapped.refreshCollection();
        if (wrapped.collection != (Collection) this.lastValue) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final Object next() {

        switch (this.mode) {
            case 0:
                this.checkModCountOwner();
                return this.delegate.next();

            case 1:
                // The raw collection goes into lastValue so that remove() can clear it and
                // subtract its size later.
                Map.Entry entry1 = (Map.Entry) this.delegate.next();
                this.lastValue = (Collection) entry1.getValue();
                MapView mapView = (MapView) this.owner;
                Object key1 = entry1.getKey();
                MultimapBaseImpl multimapView = (MultimapBaseImpl) mapView.multimap;
                Collection collection = (Collection) entry1.getValue();
                // Fails with NullPointerException here if the view has no multimap, before any
                // wrapper is built.
                multimapView.getClass();

                // The value is cast to List in both arms, so the map's collections must be Lists.
                // The RandomAccess subclass is chosen when the list supports it.
                WrappedCollection realValue = collection instanceof RandomAccess ? (new WrappedRandomAccessCollection(multimapView, key1, (List) collection, (WrappedCollection) null)) : (new WrappedCollection(multimapView, key1, (List) collection, (WrappedCollection) null));
                return new MapEntry(key1, realValue);

            case 2:
                Map.Entry entry2 = (Map.Entry) this.delegate.next();
                // Keeps the whole entry so that remove() can still reach its collection after the
                // delegate has removed the entry from the map.
                this.lastValue = entry2;

                return entry2.getKey();

            case 3:
                Map.Entry entry3 = (Map.Entry) this.delegate.next();
                this.lastValue = (Collection) entry3.getValue();

                Object key3 = entry3.getKey();
                Collection value = (Collection) entry3.getValue();
                SortedMultimapBase sortedMultimapBase = (SortedMultimapBase) ((MapView) this.owner).multimap;

                sortedMultimapBase.getClass();
                // Sorted-multimap counterpart of mode 1. It builds a RandomAccessSortedListView or
                // a WrappedCollection and returns it inside a MapEntryView.
                return new MapEntryView(key3, value instanceof RandomAccess ? (new RandomAccessSortedListView(sortedMultimapBase, key3, (List) value, (WrappedCollection) null)) : (new WrappedCollection(sortedMultimapBase, key3, (List) value, (WrappedCollection) null)));

            case 4:
                Map.Entry entry4 = (Map.Entry) this.delegate.next();
                this.lastValue = entry4;
                return entry4.getKey();

            case 5:
                this.checkModCountOwner();
                return this.delegate.next();

            case 6:
                Map.Entry entry = (Map.Entry) this.delegate.next();
                this.lastValue = (Collection) entry.getValue();
                // Building the wrapper is left to the MapView's wrapEntry().
                return ((MapView) this.owner).wrapEntry(entry);

            case 7:
                Map.Entry entry7 = (Map.Entry) this.delegate.next();
                this.lastValue = entry7;

                return entry7.getKey();

            default:
                // Handles mode 8 and any other mode not listed, checking for concurrent
                // modification before each step.
                this.checkModCount();
                return this.delegate.next();
        }
    }

    @Override
    public final boolean hasNext() {

        // Only value modes check for concurrent modification here. Map and key modes simply
        // forward to the delegate.
        switch (this.mode) {
            case 0:
                this.checkModCountOwner();
                return this.delegate.hasNext();

            case 1:
                return this.delegate.hasNext();

            case 2:
                return this.delegate.hasNext();

            case 3:
                return this.delegate.hasNext();

            case 4:
                return this.delegate.hasNext();

            case 5:
                this.checkModCountOwner();
                return this.delegate.hasNext();

            case 6:
                return this.delegate.hasNext();

            case 7:
                return this.delegate.hasNext();

            default:
                this.checkModCount();
                return this.delegate.hasNext();
        }
    }

    @Override
    public final void remove() {

        int size;
        switch (this.mode) {
            case 0:
                // Removing a single value lowers the multimap's totalSize by exactly one, and
                // removeIfEmpty() is then called on the wrapper.
                this.delegate.remove();
                WrappedCollection wrapped = (WrappedCollection) this.owner;

                ((MultimapBaseImpl) wrapped.multimap).totalSize--;
                wrapped.removeIfEmpty();
                return;

            case 1:
                // A null lastValue means next() has not been called since the last remove(), or
                // not at all.
                if (this.lastValue == null) {
                    throw new IllegalStateException("no calls to next() since the last call to remove()");
                }
                else {
                    this.delegate.remove();
                    MultimapBaseImpl multimapImpl = (MultimapBaseImpl) ((MapView) this.owner).multimap;
                    // Removes the whole key. The size is read before clear(), so for a key holding
                    // 4 values totalSize drops by 4.
                    size = ((Collection) this.lastValue).size();
                    multimapImpl.totalSize -= size;
                    ((Collection) this.lastValue).clear();
                    // Clearing lastValue makes a second remove() without a new next() fail the
                    // check above.
                    this.lastValue = null;
                    return;
                }

            case 2:
                if (this.lastValue == null) {
                    throw new IllegalStateException("no calls to next() since the last call to remove()");
                } else {
                    Map.Entry entry = (Map.Entry) this.lastValue;
                    // The collection is taken from the entry before delegate.remove(), so it is
                    // still reachable afterwards for the size update and the clear.
                    Collection collection1 = (Collection) entry.getValue();
                    this.delegate.remove();
                    KeySetView keySetView = (KeySetView) this.owner;
                    MultimapBaseImpl keysMultimap = keySetView.multimap;
                    size = collection1.size();
                    keysMultimap.totalSize -= size;
                    collection1.clear();
                    this.lastValue = null;
                    return;
                }

            case 3:
                if (this.lastValue == null) {
                    throw new IllegalStateException("no calls to next() since the last call to remove()");
                } else {
                    this.delegate.remove();
                    MapView sortedMapOwner = (MapView) this.owner;
                    SortedMultimapBase multimap1 = (SortedMultimapBase) sortedMapOwner.multimap;

                    // Throws NullPointerException if the sorted multimap is missing, before
                    // totalSize is touched.
                    multimap1.getClass();
                    multimap1.totalSize -= ((Collection) this.lastValue).size();
                    ((Collection) this.lastValue).clear();
                    this.lastValue = null;
                    return;
                }

            case 4:
                if (this.lastValue == null) {
                    throw new IllegalStateException("no calls to next() since the last call to remove()");
                } else {
                    // Same steps as mode 2, but totalSize is updated on the map field of the
                    // SortedMapOwner.
                    Map.Entry entry1 = (Map.Entry) this.lastValue;
                    Collection collection = (Collection) entry1.getValue();
                    this.delegate.remove();
                    ((SortedMapOwner) this.owner).map.getClass();
                    ((SortedMapOwner) this.owner).map.totalSize -= collection.size();
                    collection.clear();
                    this.lastValue = null;
                    return;
                }

            case 5:
                // Same as mode 0: one value is removed, totalSize is decremented, and
                // removeIfEmpty() runs on the wrapper.
                this.delegate.remove();
                ((MultimapBaseImpl) ((WrappedCollection) this.owner).multimap).totalSize--;
                ((WrappedCollection) this.owner).removeIfEmpty();
                return;

            case 6:
                // Applies the same next()-before-remove() precondition as the other map modes,
                // here through requireState.
                requireState("no calls to next() since the last call to remove()", this.lastValue != null);
                this.delegate.remove();
                MultimapBase viewMultimap = (MultimapBase) ((MapView) this.owner).multimap;
                size = ((Collection) this.lastValue).size();
                viewMultimap.totalSize -= size;
                ((Collection) this.lastValue).clear();
                this.lastValue = null;
                return;

            case 7:
                // Key-set counterpart: the entry's collection is cleared and its size subtracted
                // from the MultimapOwner's multimap.
                requireState("no calls to next() since the last call to remove()", this.lastValue != null);
                Map.Entry entry2 = (Map.Entry) this.lastValue;
                Collection collection2 = (Collection) entry2.getValue();
                this.delegate.remove();
                MultimapBase ownerMultimap = ((MultimapOwner) this.owner).multimap;
                size = collection2.size();
                ownerMultimap.totalSize -= size;
                collection2.clear();
                this.lastValue = null;
                return;

            default:
                // Mode 8 and any other mode: one value is removed, totalSize is decremented on the
                // wrapper's own multimap, and removeIfEmptyBase() is called.
                this.delegate.remove();
                WrappedCollection wrappedBase = (WrappedCollection) this.owner;
                wrappedBase.multimap.totalSize--;
                wrappedBase.removeIfEmptyBase();
        }
    }
}
