package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/** A themed list view: r sets its colour and whether the theme is dark. */
public class uk0 extends View {
    public int themeColor;
    public boolean dark;

    public uk0(Context context) {
        super(context);
    }

    public void r(int color, boolean dark) {
        this.themeColor = color;
        this.dark = dark;
        invalidate();
    }
}
