package org.telegram.messenger;

/** An item of a selectable list (an id and its title). */
public class SelectableItem {
    public final long id;
    public final CharSequence title;

    public SelectableItem(long id, CharSequence title) {
        this.id = id;
        this.title = title;
    }
}
