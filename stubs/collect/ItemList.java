// Stands in for Guava's ImmutableList under its shrunk name; hands on to ImmutableList.
package collect;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.Collection;

public final class ItemList<E> extends AbstractList<E> {
    private final ImmutableList<E> list;

    private ItemList(ImmutableList<E> list) {
        this.list = list;
    }

    public static <E> ItemList<E> copyOf(Collection<? extends E> items) {
        return new ItemList<>(ImmutableList.copyOf(items));
    }

    public static <E> ItemList<E> of(E item) {
        return new ItemList<>(ImmutableList.of(item));
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
