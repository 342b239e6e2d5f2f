// Stands in for Guava's random-access wrapped list of a sorted multimap (renamed).
package sorted;

import java.util.List;
import java.util.RandomAccess;

import app.ui.helpers.WrappedCollection;

public final class RandomAccessSortedListView extends WrappedCollection implements RandomAccess {
    public RandomAccessSortedListView(SortedMultimapBase multimap, Object key, List delegate, WrappedCollection ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
