package org.telegram.ui.Cells;

import androidx.recyclerview.widget.RecyclerView;

/** The height a list's items take (its content height), and a fresh measure of it. */
public final class FileNameUtils {
    private FileNameUtils() {
    }

    public static float getHeight(RecyclerView listView) {
        float height = 0;
        for (int i = 0; i < listView.getChildCount(); i++) {
            height += listView.getChildAt(i).getHeight();
        }
        return height;
    }

    public static void invalidateHeight(RecyclerView listView) {
        listView.requestLayout();
    }
}
