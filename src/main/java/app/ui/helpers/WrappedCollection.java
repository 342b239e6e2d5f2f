package app.ui.helpers;

import java.util.AbstractList;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import multimap.MultimapBase;

/**
 * A live list view of the values under one key. When the key's collection is dropped from the multimap,
 * the view picks up a new collection stored under the same key later; an empty view adds its
 * collection back to the map on the first add.
 */
public class WrappedCollection extends AbstractList {
    public final MultimapBase multimap;
    public final Object key;
    public Collection collection;
    public final WrappedCollection ancestor;
    public final Collection ancestorDelegate;

    public WrappedCollection(MultimapBase multimap, Object key, Collection delegate, WrappedCollection ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.collection = delegate;
        this.ancestor = ancestor;
        this.ancestorDelegate = ancestor == null ? null : ancestor.collection;
    }

    /** Re-reads the key's collection from the map when this one was emptied and replaced. */
    public void refreshOwner() {
        if (ancestor != null) {
            ancestor.refreshOwner();
            if (ancestor.collection != ancestorDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (collection.isEmpty()) {
            Collection newDelegate = multimap.backing().get(key);
            if (newDelegate != null) {
                collection = newDelegate;
            }
        }
    }

    public void refreshCollection() {
        refreshOwner();
    }

    /** Drops the key from the map once its collection is empty. */
    public void removeIfEmpty() {
        if (ancestor != null) {
            ancestor.removeIfEmpty();
        } else if (collection.isEmpty()) {
            multimap.backing().remove(key);
        }
    }

    public void removeIfEmptyBase() {
        removeIfEmpty();
    }

    private void addToMap() {
        if (ancestor != null) {
            ancestor.addToMap();
        } else {
            multimap.backing().put(key, collection);
        }
    }

    @Override
    public int size() {
        refreshOwner();
        return collection.size();
    }

    @Override
    public Iterator iterator() {
        refreshOwner();
        return new ViewIterator(this);
    }

    @Override
    public Object get(int index) {
        refreshOwner();
        return ((List) collection).get(index);
    }

    @Override
    public Object set(int index, Object value) {
        refreshOwner();
        return ((List) collection).set(index, value);
    }

    @Override
    public void add(int index, Object value) {
        refreshOwner();
        boolean wasEmpty = collection.isEmpty();
        ((List) collection).add(index, value);
        multimap.totalSize++;
        if (wasEmpty) {
            addToMap();
        }
    }

    @Override
    public Object remove(int index) {
        refreshOwner();
        Object value = ((List) collection).remove(index);
        multimap.totalSize--;
        removeIfEmpty();
        return value;
    }

    @Override
    public boolean add(Object value) {
        refreshOwner();
        boolean wasEmpty = collection.isEmpty();
        boolean changed = collection.add(value);
        if (changed) {
            multimap.totalSize++;
            if (wasEmpty) {
                addToMap();
            }
        }
        return changed;
    }
}
