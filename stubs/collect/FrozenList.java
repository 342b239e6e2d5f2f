// Stands in for Guava's ImmutableList (renamed): an unmodifiable copy.
package collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FrozenList {
    private FrozenList() {
    }

    public static List copyOf(Iterable items) {
        ArrayList copy = new ArrayList();
        for (Object item : items) {
            copy.add(item);
        }
        return Collections.unmodifiableList(copy);
    }
}
