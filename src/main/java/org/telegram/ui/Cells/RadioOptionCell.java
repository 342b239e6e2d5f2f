/*
 * Builds an option row from a 22dp round check box at the left, a 16dp text beside it and a grey
 * value text at the right, with a minimum height of 50dp. setOption fills all three and records
 * whether a divider is wanted. setChecked changes only the mark. Both write through the box's
 * checkBoxBase, while isChecked reads the box itself.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.CheckBox2;

/** A row with a round check box and a text: one option of a sheet the user may tick. */
public class RadioOptionCell extends FrameLayout {
    public final ActionBarHost resourcesProvider;
    public final CheckBox2 checkBox;
    public final TextView textView;
    public final TextView valueView;
    public boolean needDivider;

    /**
     * padding is in dp and sets the box's left inset. The text's margin is derived from it.
     */
    public RadioOptionCell(Context context, int style, int padding, boolean round, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        checkBox = new CheckBox2(context);
        // The box is a fixed 22dp square, so the text offset below can add a constant 22.
        addView(checkBox, new LayoutParams(AndroidUtilities.dp(22), AndroidUtilities.dp(22), Gravity.CENTER_VERTICAL | Gravity.LEFT));
        ((LayoutParams) checkBox.getLayoutParams()).leftMargin = AndroidUtilities.dp(padding);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // The text starts after the padding, the 22dp box and a 16dp gap. For example, padding 21
        // gives 21 + 22 + 16 = 59dp.
        textParams.leftMargin = AndroidUtilities.dp(padding + 22 + 16);
        addView(textView, textParams);
        valueView = new TextView(context);
        valueView.setTextColor(Theme.getColor(Theme.key_secondaryText, resourcesProvider));
        // The value is pinned to the right edge, independent of the padding, so a long text may
        // run up to it.
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
        setMinimumHeight(AndroidUtilities.dp(50));
    }

    public CheckBox2 getCheckBoxRound() {
        return checkBox;
    }

    public void setOption(String text, String value, boolean checked, boolean divider, boolean animated) {
        textView.setText(text);
        valueView.setText(value);
        // This passes the same first argument as setChecked below, so both paths set the mark the
        // same way, animated only when asked.
        checkBox.checkBoxBase.setChecked(-1, checked, animated);
        needDivider = divider;
    }

    /**
     * Reads CheckBox2's own state rather than checkBoxBase.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.checkBoxBase.setChecked(-1, checked, animated);
    }
}
