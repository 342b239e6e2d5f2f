package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.CheckBox;

/** A check row: setChecked(checked, animated) shows the state. */
public class CheckBoxRow extends CheckBox {

    public CheckBoxRow(Context context) {
        super(context);
    }

    public void setChecked(boolean checked, boolean animated) {
        setChecked(checked);
    }
}
