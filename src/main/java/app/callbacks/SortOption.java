package app.callbacks;

/** A sort menu item: kind 3 by value, 4 by date, 5 by number. */
public class SortOption implements Runnable {
    public final SortCallbacks callbacks;
    public final int kind;

    public SortOption(SortCallbacks callbacks, int kind) {
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void run() {
        callbacks.onSortSelected(kind - 3);
    }
}
