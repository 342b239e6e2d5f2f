package maps;

import java.util.LinkedHashMap;

/** A small map kept in insertion order. */
public class ArrayBackedMap<K, V> extends LinkedHashMap<K, V> {
}
