package org.telegram.ui.Components;

import android.content.Context;

/** The search page of the attach sheet: its results adapter pages in while it is shown. */
public class AttachSearchLayout extends AttachSheetLayout {
    public v4.a0_2 layoutManager;
    public AttachSearchAdapter searchAdapter;
    public boolean searchActive;
    public boolean scrolling;

    public AttachSearchLayout(Context context) {
        super(context);
    }

    public void onListScrolled() {
        invalidate();
    }
}
