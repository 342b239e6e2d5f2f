package app.ui.helpers;

/** An unmodifiable sequence of the first size elements of an array. */
public final class ArraySeq extends ImmutableSeq {
    public final int size;
    public final Object[] items;

    public ArraySeq(int size, Object[] items) {
        this.size = size;
        this.items = items;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " of " + size);
        }
        return items[index];
    }

    @Override
    public int size() {
        return size;
    }
}
