/*
 * A plain view that holds a public message field.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.MessageObject;

/** A list row showing one message. */
public class MessageRowCell extends View {
    public MessageObject messageObject;

    public MessageRowCell(Context context) {
        super(context);
    }

    /**
     * Returns the field as it stands, which is null until someone assigns it.
     */
    public MessageObject getMessageObject() {
        return messageObject;
    }
}
