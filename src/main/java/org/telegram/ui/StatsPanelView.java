package org.telegram.ui;

import android.content.Context;
import android.widget.LinearLayout;

/** A row of buttons side by side (kind 6: the stars balance screen's top-up and stats). */
public class StatsPanelView extends LinearLayout {
    public final int kind;
    public final Object owner;

    public StatsPanelView(int kind, Context context, Object owner) {
        super(context);
        this.kind = kind;
        this.owner = owner;
        setOrientation(HORIZONTAL);
    }
}
