package org.telegram.ui;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.MessageCell;

/** Actions a sheet or panel asks of the screen that opened it. */
public interface ScreenCallbacks {
    void onLinkPressed(MessageCell cell, TLRPC.WebPage webPage, String url, boolean longPress);

    void openMessage(MessageObject messageObject);

    ChatFragment getParentScreen();

    void onSendScheduled(int scheduleDate, int unused, boolean notify);

    boolean isMessageSupported(MessageObject message);
}
