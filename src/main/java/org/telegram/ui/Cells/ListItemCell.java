package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/** A plain row of a list (a contact or a chat) that reports its press to the list's delegate. */
public class ListItemCell extends FrameLayout {

    public ListItemCell(Context context) {
        super(context);
    }
}
