package org.telegram.ui.Wallet;

import android.view.View;

/** A wallet list row whose content is redrawn later (refresh) and that may hold an action to run once. */
public class PendingRow {
    public final View view;
    public Runnable pendingAction;

    public PendingRow(View view) {
        this.view = view;
    }

    /** Lays the row out and draws it again with its current data. */
    public static void refresh(PendingRow row) {
        row.view.requestLayout();
        row.view.invalidate();
    }
}
