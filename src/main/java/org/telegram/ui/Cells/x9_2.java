package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

/** A settings row showing the picked value. */
public class x9_2 extends TextView {
    public x9_2(Context context) {
        super(context);
    }

    public void setValue(CharSequence value) {
        setText(value);
    }
}
