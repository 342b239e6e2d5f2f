package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/** A recent chat in the search; a cell with an action hands its chat to the list's action instead of opening it. */
public class RecentDialogCell extends FrameLayout {
    public boolean hasAction;
    private long dialogId;

    public RecentDialogCell(Context context) {
        super(context);
    }

    public void setDialogId(long dialogId) {
        this.dialogId = dialogId;
        setTag(dialogId);
    }

    public long getDialogId() {
        return dialogId;
    }
}
