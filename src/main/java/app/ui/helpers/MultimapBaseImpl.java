package app.ui.helpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import multimap.MultimapBase;

/** A list multimap over a map from each key to its value list; views read and write through it. */
public class MultimapBaseImpl extends MultimapBase {
    public final MapDelegate backingMap = new MapDelegate();
    /** Created on first use by the views that need it. */
    public KeySetView keySetView;
    public MapView asMapView;

    @Override
    public Map<Object, Collection> backing() {
        return backingMap;
    }

    public boolean put(Object key, Object value) {
        Collection collection = backingMap.get(key);
        if (collection == null) {
            collection = new ArrayList();
            collection.add(value);
            totalSize++;
            backingMap.put(key, collection);
            return true;
        }
        if (collection.add(value)) {
            totalSize++;
            return true;
        }
        return false;
    }

    /** The values under the key, as a live view (empty when the key is absent). */
    public Collection get(Object key) {
        Collection collection = backingMap.get(key);
        if (collection == null) {
            collection = new ArrayList();
        }
        return new WrappedRandomAccessCollection(this, key, (java.util.List) collection, null);
    }

    public int size() {
        return totalSize;
    }

    public void clear() {
        for (Collection collection : backingMap.values()) {
            collection.clear();
        }
        backingMap.clear();
        totalSize = 0;
    }

    public Map asMap() {
        if (asMapView == null) {
            asMapView = new MapView(this, backingMap);
        }
        return asMapView;
    }
}
