package org.telegram.ui.Components;

import android.content.Context;

/** The grid page of the attach sheet; counts its scrolls to keep the grid's visible cells fresh. */
public class AttachGridLayout extends AttachSheetLayout {
    public int scrolledCount;

    public AttachGridLayout(Context context) {
        super(context);
    }

    public void onListScrolled() {
        scrolledCount++;
        invalidate();
    }
}
