package org.telegram.ui.Components;

import java.util.Objects;

/**
 * One row of a list: its view type, id, the object it shows and whether it is checked. The list's
 * own row types are made by the static factories: a blank space of a height, a header, a
 * description or info text, a shadow divider (with an optional text) and a custom view.
 */
public class ItemHolder {
    public static final int TYPE_CUSTOM = -2;
    public static final int TYPE_SPACE = -3;
    public static final int TYPE_HEADER = -4;
    public static final int TYPE_DESCRIPTION = -5;
    public static final int TYPE_INFO = -6;
    public static final int TYPE_SHADOW = -7;

    public final int viewType;
    public int id;
    public Object object;
    /** A second object of the row (e.g. its callbacks). */
    public Object object2;
    public boolean checked;
    /** The text of a header, description, info or shadow row. */
    public CharSequence text;
    /** The second line of a row (e.g. a chat row's member count). */
    public CharSequence subtitle;
    /** The icon of a button row. */
    public int iconRes;
    /** A button row drawn in the accent colour. */
    public boolean accent;
    /** The height in px of a space or custom row (-1 match, -2 wrap). */
    public int height = -2;
    /** The view of a custom row. */
    public android.view.View view;
    /** The title of a row with a title and a subtitle (e.g. a check or a button row). */
    public CharSequence title;
    /** The row's extra start padding, in dp. */
    public int pad;
    /** Two ARGB colours packed in one long (the first in the high 32 bits), e.g. an icon's gradient. */
    public long colors;
    /** The row can be tapped. */
    public boolean enabled = true;

    public ItemHolder(int viewType) {
        this.viewType = viewType;
    }

    public ItemHolder setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    /** Whether this row is made by the item factory of the given class. */
    public boolean instanceOf(Class<?> factoryClass) {
        ItemFactory factory = ItemFactory.forViewType(viewType);
        return factory != null && factory.getClass() == factoryClass;
    }

    private static ItemHolder of(int viewType, int id, CharSequence text) {
        ItemHolder item = new ItemHolder(viewType);
        item.id = id;
        item.text = text;
        return item;
    }

    public static ItemHolder space(int id, int height) {
        ItemHolder item = of(TYPE_SPACE, id, null);
        item.height = height;
        return item;
    }

    public static ItemHolder header(int id, CharSequence text) {
        return of(TYPE_HEADER, id, text);
    }

    public static ItemHolder description(int id, CharSequence text) {
        return of(TYPE_DESCRIPTION, id, text);
    }

    public static ItemHolder info(int id, CharSequence text) {
        return of(TYPE_INFO, id, text);
    }

    public static ItemHolder asShadow(CharSequence text) {
        return of(TYPE_SHADOW, 0, text);
    }

    public static ItemHolder asCustom(android.view.View view) {
        ItemHolder item = new ItemHolder(TYPE_CUSTOM);
        item.view = view;
        return item;
    }

    public static ItemHolder asSizedCustom(android.view.View view, int height) {
        ItemHolder item = asCustom(view);
        item.height = height;
        return item;
    }

    /** A custom view that fills the list's height. */
    public static ItemHolder asFullscreen(android.view.View view) {
        return asSizedCustom(view, -1);
    }

    /** A row made by the registered factory of the class. */
    public static ItemHolder forClass(Class<? extends ItemFactory> factoryClass) {
        return new ItemHolder(ItemFactory.of(factoryClass).viewType);
    }

    /** The same row: same type, id and object. */
    public boolean itemEquals(ItemHolder other) {
        return other != null && viewType == other.viewType && id == other.id && Objects.equals(object, other.object) && view == other.view;
    }

    /** The same row shown the same way. */
    public boolean contentEquals(ItemHolder other) {
        return itemEquals(other) && checked == other.checked && height == other.height && Objects.equals(text, other.text)
            && Objects.equals(subtitle, other.subtitle) && Objects.equals(title, other.title) && iconRes == other.iconRes
            && accent == other.accent && colors == other.colors && enabled == other.enabled;
    }
}
