// Stands in for an outside obfuscated class (package a0) whose k(list, key) fills a list with the items
// kept for a key; only that call is used. Its origin can't be told from the code, so it keeps the items
// that were put for each key. As androidx.collection's LongSparseArray (DispatchHolder kind 8), f(key) is
// get: the value kept under the key in values, or null.
package a0;

import java.util.ArrayList;
import java.util.HashMap;

public class h<E> {
    public final HashMap<Long, ArrayList<Object>> items = new HashMap<>();
    public final HashMap<Long, E> values = new HashMap<>();

    public E f(long key) {
        return values.get(key);
    }

    public void k(ArrayList list, long key) {
        ArrayList<Object> kept = items.get(key);
        if (kept != null) {
            list.addAll(kept);
        }
    }
}
