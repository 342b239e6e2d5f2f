package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/** A list row with a check box at its end. */
public class RowView extends FrameLayout {

    /** The row's check box: set with or without animation. */
    public static class Check extends android.widget.CheckBox {
        public Check(Context context) {
            super(context);
        }

        public void setChecked(boolean checked, boolean animated) {
            setChecked(checked);
        }
    }

    private final Check checkBox;

    public RowView(Context context) {
        super(context);
        checkBox = new Check(context);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL));
    }

    public Check getCheckBox() {
        return checkBox;
    }
}
