package org.telegram.ui;

import app.callbacks.LastRequestResult;

/** Creates or edits an invite link of the owner's links screen. The last answer it took is kept (kind, response, error). */
public class InviteLinkRequest extends LastRequestResult {
    /** The screen the link belongs to. */
    public static class Owner {
        public InviteLinksScreen linksScreen;
    }

    public final Owner owner;

    public InviteLinkRequest(Owner owner) {
        this.owner = owner;
    }
}
