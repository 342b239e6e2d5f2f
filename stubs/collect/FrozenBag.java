// Stands in for Guava's ImmutableMultiset (renamed): an unmodifiable bag.
package collect;

import java.util.AbstractCollection;

public abstract class FrozenBag extends AbstractCollection implements Bag {
    /** Guava's serial counter; read only to load the class. */
    public static int counter;
}
