package org.telegram.ui.Components;

import android.view.View;

import app.attach.ActionButtonsLayout;

/** Kind 1: a long press on a floating action button goes to the layout's long-click listener with the button's slot. */
public final class nl0 implements View.OnLongClickListener {
    public final ActionButtonsLayout layout;
    public final int id;
    public final int kind;

    public nl0(ActionButtonsLayout layout, int id, int kind) {
        this.layout = layout;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        return layout.longClickListener != null && layout.longClickListener.onActionLongClick(id);
    }
}
