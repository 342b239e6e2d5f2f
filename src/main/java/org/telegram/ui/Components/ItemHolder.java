package org.telegram.ui.Components;

import java.util.Objects;

/** One row of a list: its view type, id, the object it shows and whether it is checked. */
public class ItemHolder {
    public final int viewType;
    public int id;
    public Object object;
    public boolean checked;

    public ItemHolder(int viewType) {
        this.viewType = viewType;
    }

    /** A row made by the registered factory of the class. */
    public static ItemHolder forClass(Class<? extends ItemFactory> factoryClass) {
        return new ItemHolder(ItemFactory.of(factoryClass).viewType);
    }

    /** The same row: same type, id and object. */
    public boolean itemEquals(ItemHolder other) {
        return other != null && viewType == other.viewType && id == other.id && Objects.equals(object, other.object);
    }

    /** The same row shown the same way. */
    public boolean contentEquals(ItemHolder other) {
        return itemEquals(other) && checked == other.checked;
    }
}
