// Stands in for an outside obfuscated class (package a0) whose k(list, key) fills a list with the items
// kept for a key; only that call is used. Its origin can't be told from the code, so it keeps the items
// that were put for each key.
package a0;

import java.util.ArrayList;
import java.util.HashMap;

public class h {
    public final HashMap<Long, ArrayList<Object>> items = new HashMap<>();

    public void k(ArrayList list, long key) {
        ArrayList<Object> kept = items.get(key);
        if (kept != null) {
            list.addAll(kept);
        }
    }
}
