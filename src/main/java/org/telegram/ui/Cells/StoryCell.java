/*
 * A view that holds a private message reference.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.MessageObject;

/** A cell showing one story. */
public class StoryCell extends View {
    private MessageObject messageObject;

    public StoryCell(Context context) {
        super(context);
    }

    /**
     * Only stores the reference. No redraw is requested, so anything drawn from it changes only on
     * the next invalidate.
     */
    public void setMessageObject(MessageObject messageObject) {
        this.messageObject = messageObject;
    }

    public MessageObject getMessageObject() {
        return messageObject;
    }
}
