package app.callbacks2;

import android.content.Context;
import android.widget.CheckBox;

/** A filter of a gift list, shown as a check row; update() shows checked. */
public class FilterOption extends CheckBox {
    public boolean checked;

    public FilterOption(Context context, boolean checked) {
        super(context);
        this.checked = checked;
        setChecked(checked);
    }

    public void update(boolean animated) {
        setChecked(checked);
    }
}
