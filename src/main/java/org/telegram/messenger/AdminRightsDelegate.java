package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Told the result of asking for a chat's admin rights: whether it worked, the rights, and an error text. */
public interface AdminRightsDelegate {
    void onResult(boolean success, TLRPC.TL_chatAdminRights rights, String text);
}
