package org.telegram.ui.Components;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/** The layout of a number picker sheet (kind 2): a title, the picker and a button. */
public class x3_2 extends LinearLayout {
    public final NumberPicker picker;
    public final int kind;

    public x3_2(Context context, NumberPicker picker, int kind) {
        super(context);
        this.picker = picker;
        this.kind = kind;
    }
}
