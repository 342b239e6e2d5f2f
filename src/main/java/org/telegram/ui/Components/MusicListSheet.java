package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;

/**
 * The music list sheet: scrollOffset is the list's top inside the sheet; more tracks load as the
 * end (or, in reverse order, the start) comes near.
 */
public class MusicListSheet extends Dialog {
    public SheetListView listView;
    public v4.a0_2 layoutManager;
    public int scrollOffset;
    public int backgroundPaddingTop;
    public boolean hasHeaderRow;
    public boolean searchActive;

    public MusicListSheet(Context context) {
        super(context);
    }

    /** Reads the list's top into scrollOffset. */
    public static void updateScrollPosition(MusicListSheet sheet) {
        if (sheet.listView != null && sheet.listView.getChildCount() > 0) {
            sheet.scrollOffset = sheet.listView.getChildAt(0).getTop();
        }
    }

    public void updateLayout() {
        if (listView != null) {
            listView.invalidate();
        }
    }
}
