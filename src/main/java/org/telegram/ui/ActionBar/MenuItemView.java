package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.TextView;

/** One row of a popup menu: its text and the colours of its text and icon. */
public class MenuItemView extends TextView {
    public final int id;
    public int textColor;
    public int iconColor;

    public MenuItemView(Context context, int id) {
        super(context);
        this.id = id;
    }

    public void setColors(int textColor, int iconColor) {
        this.textColor = textColor;
        this.iconColor = iconColor;
        setTextColor(textColor);
    }
}
