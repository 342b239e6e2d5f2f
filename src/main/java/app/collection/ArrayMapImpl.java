package app.collection;

import java.util.LinkedHashMap;

/** A small map (androidx ArrayMap's role) whose key view is a KeySet; keys keep insertion order. */
public class ArrayMapImpl<K, V> extends LinkedHashMap<K, V> {
    public ArrayMapImpl(int capacity) {
        super(Math.max(capacity, 1));
    }

    public ArrayMapImpl() {
        super();
    }

    @Override
    public KeySet<K> keySet() {
        return new KeySet<>(super.keySet());
    }
}
