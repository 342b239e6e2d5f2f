package org.telegram.ui.Components;

import android.content.Context;
import android.widget.LinearLayout;

/** The contact sheet's header: avatar, name and status in a column. */
public class VcardHeaderView extends LinearLayout {
    public VcardHeaderView(Context context) {
        super(context);
    }
}
