package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

/** An info row: a line of explanatory text. */
public class InfoTextCell extends TextView {
    public InfoTextCell(Context context) {
        super(context);
    }
}
