// Stands in for Guava's Iterables.transform (renamed): a lazy view of each element mapped.
package collect;

import java.util.Iterator;
import java.util.function.Function;

public final class Iterations {
    private Iterations() {
    }

    public static Iterable map(Iterable items, Function function) {
        return () -> {
            Iterator it = items.iterator();
            return new Iterator() {
                @Override
                public boolean hasNext() {
                    return it.hasNext();
                }

                @Override
                public Object next() {
                    return function.apply(it.next());
                }
            };
        };
    }
}
