/*
 * A FrameLayout holding one CheckBox, with checked mirroring the box as set through setChecked.
 */
package app.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.FrameLayout;

/** A list row with a check box; checked is its state. */
public class CheckRow extends FrameLayout {
    public final CheckBox checkBox;
    public boolean checked;

    public CheckRow(Context context) {
        super(context);
        checkBox = new CheckBox(context);
        addView(checkBox);
    }

    public void setChecked(boolean checked, boolean animated) {
        this.checked = checked;
        checkBox.setChecked(checked);
        // Without animation, jumpDrawablesToCurrentState skips the box's check transition so the
        // new state shows at once.
        if (!animated) {
            checkBox.jumpDrawablesToCurrentState();
        }
    }
}
