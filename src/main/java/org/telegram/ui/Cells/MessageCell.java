package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/** The view of one message in a chat list. */
public class MessageCell extends ChatCellBase {
    public MessageCell(Context context) {
        super(context);
    }

    /** The message the cell stands for (of a group: the one shown; here the cell's own). */
    public org.telegram.messenger.MessageObject getPrimaryMessageObject() {
        return messageObject;
    }
}
