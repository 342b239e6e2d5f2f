// Stands in for Guava's RegularImmutableMultiset (renamed): an unmodifiable bag over a count map.
package collect;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ArrayFrozenBag extends FrozenBag {
    public static final ArrayFrozenBag empty = new ArrayFrozenBag(newEmptyCounts());

    public final CountMap counts;

    public ArrayFrozenBag(CountMap counts) {
        this.counts = counts;
    }

    private static CountMap newEmptyCounts() {
        CountMap counts = new CountMap();
        counts.init(0);
        return counts;
    }

    public int count(Object element) {
        int index = counts.indexOf(element);
        return index < 0 ? 0 : counts.values[index];
    }

    @Override
    public Set elementSet() {
        LinkedHashSet set = new LinkedHashSet();
        for (int i = 0; i < counts.size; i++) {
            set.add(counts.keys[i]);
        }
        return ImmutableSet.copyOf(set);
    }

    @Override
    public Set entrySet() {
        LinkedHashSet set = new LinkedHashSet();
        for (int i = 0; i < counts.size; i++) {
            set.add(new BagEntry(counts.keys[i], counts.values[i]));
        }
        return Collections.unmodifiableSet(set);
    }

    @Override
    public Iterator iterator() {
        List all = new ArrayList();
        for (int i = 0; i < counts.size; i++) {
            for (int j = 0; j < counts.values[i]; j++) {
                all.add(counts.keys[i]);
            }
        }
        return Collections.unmodifiableList(all).iterator();
    }

    @Override
    public int size() {
        int total = 0;
        for (int i = 0; i < counts.size; i++) {
            // Sums in int, so a total past Integer.MAX_VALUE wraps around, while Guava caps the
            // size at Integer.MAX_VALUE.
            total += counts.values[i];
        }
        return total;
    }
}
