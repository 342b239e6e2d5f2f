// Stands in for Guava's ImmutableMultiset.Builder (renamed).
package collect;

public final class FrozenBagBuilder {
    public boolean built;
    public CountMap counts;

    public void add(Object element) {
        addCopies(1, element);
    }

    public void addCopies(int occurrences, Object element) {
        if (element == null) {
            throw new NullPointerException();
        }
        // Negative counts are skipped here, while Guava throws IllegalArgumentException for them.
        if (occurrences > 0) {
            counts.add(element, occurrences);
        }
    }
}
