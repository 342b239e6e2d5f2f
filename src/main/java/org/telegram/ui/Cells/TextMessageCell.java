package org.telegram.ui.Cells;

import android.content.Context;

/** A chat cell of a text-only message. */
public class TextMessageCell extends ChatCellBase {
    public TextMessageCell(Context context) {
        super(context);
    }
}
