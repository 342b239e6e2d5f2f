package org.telegram.ui.Components;

import android.content.Context;

/** The list of a bottom sheet. */
public class SheetListView extends RecyclerListView {
    public SheetListView(Context context) {
        super(context);
    }
}
