package org.telegram.messenger;

import android.view.View;
import android.widget.Checkable;

import org.telegram.ui.Cells.CheckBoxCell;

/** Flips a shared flag when its check row is clicked (kind 1), and shows the new value on the row. */
public final class CheckToggleListener implements View.OnClickListener {
    public final boolean[] value;
    public final int kind;

    public CheckToggleListener(boolean[] value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        value[0] = !value[0];
        if (view instanceof CheckBoxCell) {
            ((CheckBoxCell) view).setChecked(value[0], true);
        } else if (view instanceof Checkable) {
            ((Checkable) view).setChecked(value[0]);
        }
    }
}
