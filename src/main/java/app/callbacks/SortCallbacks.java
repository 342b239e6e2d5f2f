package app.callbacks;

/** Receives the sort picked in a gift list's sort menu: 0 by value, 1 by date, 2 by number. */
public interface SortCallbacks {
    void onSortSelected(int sort);
}
