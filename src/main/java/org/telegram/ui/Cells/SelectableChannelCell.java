/*
 * Builds a row with a touch view added as its check mark and holds the chat it stands for.
 * setChannel and getCurrentChannel only store and return that chat.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

import app.callbacks.TouchBaseView;

import org.telegram.tgnet.TLRPC;

/** A channel or group row with a check mark. */
public class SelectableChannelCell extends FrameLayout {
    public final TouchBaseView checkBox;
    private TLRPC.Chat currentChannel;

    public SelectableChannelCell(Context context) {
        super(context);
        // The check view is built with the fixed arguments 0 and null.
        checkBox = new TouchBaseView(0, context, null);
        addView(checkBox);
    }

    public void setChannel(TLRPC.Chat chat) {
        // Only the field is updated. Nothing is redrawn or re-laid out here.
        currentChannel = chat;
    }

    public TLRPC.Chat getCurrentChannel() {
        return currentChannel;
    }
}
