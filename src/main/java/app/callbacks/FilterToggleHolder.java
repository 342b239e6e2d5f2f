package app.callbacks;

/** A filter row of a gift list sheet: the option it toggles is the owner's filterOption. */
public class FilterToggleHolder {
    public final GiftsSortSheet owner;

    public FilterToggleHolder(GiftsSortSheet owner) {
        this.owner = owner;
    }
}
