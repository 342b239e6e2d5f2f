package org.telegram.ui;

import app.callbacks.RequestOwner;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Creates or edits an invite link of the owner's links screen. The last answer it took is kept (kind, response, error). */
public class InviteLinkRequest implements RequestOwner {
    public int lastKind = -1;
    public TLObject lastResponse;
    public TLRPC.TL_error lastError;
    public Object[] lastExtras;
    /** The screen the link belongs to. */
    public static class Owner {
        public InviteLinksScreen linksScreen;
    }

    public final Owner owner;

    public InviteLinkRequest(Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestResult(int kind, TLObject response, TLRPC.TL_error error, Object[] extras) {
        lastKind = kind;
        lastResponse = response;
        lastError = error;
        lastExtras = extras;
    }
}
