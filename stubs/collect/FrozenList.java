// Stands in for Guava's ImmutableList (renamed): an unmodifiable list.
package collect;

import java.util.AbstractList;
import java.util.ArrayList;

public abstract class FrozenList extends AbstractList {
    /** The iterator of every empty list. */
    public static final FrozenListIterator emptyIterator = new FrozenListIterator();

    public static FrozenList copyOf(Iterable items) {
        ArrayList copy = new ArrayList();
        for (Object item : items) {
            copy.add(item);
        }
        return copy.isEmpty() ? ArrayFrozenList.empty : new ArrayFrozenList(copy.toArray());
    }
}
