// Stands in for Guava's RegularImmutableList (renamed): an unmodifiable list over an array.
package collect;

public final class ArrayFrozenList extends FrozenList {
    public static final ArrayFrozenList empty = new ArrayFrozenList(new Object[0]);

    public final Object[] items;

    public ArrayFrozenList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
