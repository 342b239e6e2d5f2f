package app.fragments;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;

/** A row of a single-choice list: its value and its radio mark. */
public class ChoiceRow extends FrameLayout {
    public final String value;
    public final Mark checkBox;

    public ChoiceRow(Context context, String value) {
        super(context);
        this.value = value;
        checkBox = new Mark(context);
        addView(checkBox);
    }

    /** The radio mark: a sets it checked or not (animated or not). */
    public static class Mark extends RadioButton {
        public Mark(Context context) {
            super(context);
        }

        public void a(boolean checked, boolean animated) {
            setChecked(checked);
        }
    }
}
