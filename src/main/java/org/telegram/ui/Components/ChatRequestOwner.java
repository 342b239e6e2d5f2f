package org.telegram.ui.Components;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** A screen that asked to delete something in a chat; it gets the server's answer on the UI thread. */
public interface ChatRequestOwner {
    void onDeleteResult(TLRPC.TL_error error, int messageId, int peerId, TLObject response);
}
