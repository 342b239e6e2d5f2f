package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

/** A row of a list. */
public class ListCell extends View {
    public ListCell(Context context) {
        super(context);
    }
}
