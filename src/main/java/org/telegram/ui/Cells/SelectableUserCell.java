package org.telegram.ui.Cells;

import android.content.Context;

import app.callbacks.TouchBaseView;

/** A user (or chat) row with a check mark; a locked row cannot be picked. */
public class SelectableUserCell extends TouchBaseView {
    public boolean locked;
    private Object object;

    public SelectableUserCell(Context context) {
        super(0, context, null);
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
