package org.telegram.messenger;

import android.content.DialogInterface;

import org.telegram.tgnet.ConnectionsManager;

/** Cancel of a request's progress dialog (kind 1): cancels the request and frees the dialog's slot. */
public final class ez implements DialogInterface.OnCancelListener {

    private final int account;
    private final int requestId;
    private final Object[] slot;
    private final int kind;

    public ez(int account, int requestId, Object[] slot, int kind) {
        this.account = account;
        this.requestId = requestId;
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ConnectionsManager.getInstance(account).cancelRequest(requestId, true);
        slot[0] = null;
    }
}
