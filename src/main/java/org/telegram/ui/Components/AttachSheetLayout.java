package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A page of the attach sheet; parentSheet is the sheet it is shown in. */
public class AttachSheetLayout extends FrameLayout {
    public AttachAlert parentSheet;
    public RecyclerListView listView;

    public AttachSheetLayout(Context context) {
        super(context);
    }
}
