// Stands in for Guava's Multiset.Entry (renamed): an element and how many times it occurs.
package collect;

public final class BagEntry {
    public final Object element;
    private final int count;

    public BagEntry(Object element, int count) {
        this.element = element;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
