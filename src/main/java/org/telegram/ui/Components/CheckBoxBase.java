package org.telegram.ui.Components;

import android.view.View;

/** The check mark drawn by a check box view: checked or not, with an optional number instead of the mark. */
public class CheckBoxBase {
    public final View parent;
    public boolean checked;
    /** The number shown in the box, or -1 for the plain mark. */
    public int num = -1;

    public CheckBoxBase(View parent) {
        this.parent = parent;
    }

    public void setChecked(int num, boolean checked, boolean animated) {
        this.num = num;
        this.checked = checked;
        parent.invalidate();
    }
}
