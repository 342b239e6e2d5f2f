package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.CheckBox;

/** A check row: c(checked, animated) shows the state. */
public class b2_2 extends CheckBox {

    public b2_2(Context context) {
        super(context);
    }

    public void c(boolean checked, boolean animated) {
        setChecked(checked);
    }
}
