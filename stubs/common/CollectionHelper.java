// Stands in for Guava's Sets.removeAllImpl (collection helpers of the renamed Guava).
package common;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class CollectionHelper {
    private CollectionHelper() {
    }

    /** Removes every element of c from the set; true when the set changed. */
    public static boolean removeAll(Set set, Collection c) {
        boolean changed = false;
        if (c instanceof Set && c.size() > set.size()) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                if (c.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
        } else {
            for (Object o : c) {
                changed |= set.remove(o);
            }
        }
        return changed;
    }
}
