package app.callbacks2;

import org.telegram.ui.Components.ListDialogBase;

/** Runs onReachedEnd when a loading row comes into view or the list cannot scroll further. */
public class LoadMoreHelper {
    public ListDialogBase listView;
    public Runnable onReachedEnd;
}
