// Stands in for Guava's Multiset (renamed): a collection counting equal elements.
package collect;

import java.util.Collection;
import java.util.Set;

public interface Bag extends Collection {
    Set elementSet();

    Set entrySet();
}
