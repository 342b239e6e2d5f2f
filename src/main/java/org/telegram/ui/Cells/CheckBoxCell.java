/*
 * Builds a row from a check box and a text view added in that order, keeping the type and theme
 * provider it was given. setText and setChecked write into those two views, and isChecked reads
 * the box back.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.ActionBarHost;

/** A row with a check box and its text. */
public class CheckBoxCell extends FrameLayout {
    public final int type;
    public final ActionBarHost resourcesProvider;
    public final CheckBox checkBox;
    public final TextView textView;

    public CheckBoxCell(int type, Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.type = type;
        this.resourcesProvider = resourcesProvider;
        checkBox = new CheckBox(context);
        // With the box unclickable, its state changes only through setText or setChecked, not by a
        // tap on the box.
        checkBox.setClickable(false);
        addView(checkBox);
        textView = new TextView(context);
        addView(textView);
    }

    public void setText(CharSequence text, String value, boolean checked, boolean divider, boolean animated) {
        textView.setText(text);
        checkBox.setChecked(checked);
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked);
    }

    /**
     * Reads the box's current state, so it reflects the last setText or setChecked call.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
