package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

/** A service-message (action) row of the chat list; its taps go to an ActionCellDelegate. */
public class ActionCell extends ChatCellBase {

    public ActionCell(Context context) {
        super(context);
    }
}
