package org.telegram.ui.Components;

import android.view.View;

import org.telegram.ui.ActionBar.r2_2;

/** Kind 1: a sheet's button closes the sheet held in holder[0] (nothing while it is still null). */
public class d2_2 implements View.OnClickListener {
    public final r2_2[] holder;
    public final int kind;

    public d2_2(r2_2[] holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (holder[0] != null) {
            holder[0].dismiss();
        }
    }
}
