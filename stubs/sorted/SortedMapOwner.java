// Stands in for a Guava sorted-multimap view set (renamed) that belongs to a multimap.
package sorted;

import java.util.AbstractSet;

public abstract class SortedMapOwner extends AbstractSet {
    public final SortedMultimapBase map;

    protected SortedMapOwner(SortedMultimapBase map) {
        this.map = map;
    }
}
