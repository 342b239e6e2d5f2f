package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/** A message cell of the chat list (clickable to translate its text). */
public class CellView extends FrameLayout {
    public CellView(Context context) {
        super(context);
    }
}
