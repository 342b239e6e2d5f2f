package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

import app.text.TextLayoutCache;

import org.telegram.messenger.MessageObject;

/** A cell of the chat list showing one message, with the laid-out text of it. */
public class ChatCellBase extends FrameLayout {
    public MessageObject messageObject;
    public TextLayoutCache textLayout;

    public ChatCellBase(Context context) {
        super(context);
    }

    public MessageObject getMessageObject() {
        return messageObject;
    }
}
