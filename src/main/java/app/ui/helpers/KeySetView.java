package app.ui.helpers;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** The keySet() view of a multimap; removing a key drops all its values. */
public final class KeySetView extends AbstractSet {
    public final MultimapBaseImpl multimap;
    public final Map map;

    public KeySetView(MultimapBaseImpl multimap, Map map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new ViewIterator(this, map.entrySet().iterator(), 2);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }
}
