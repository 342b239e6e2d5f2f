// Stands in for a Guava multimap view set (renamed) that belongs to a multimap.
package multimap;

import java.util.AbstractSet;

public abstract class MultimapOwner extends AbstractSet {
    public final MultimapBase multimap;

    protected MultimapOwner(MultimapBase multimap) {
        this.multimap = multimap;
    }
}
