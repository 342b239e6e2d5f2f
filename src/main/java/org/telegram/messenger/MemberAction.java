package org.telegram.messenger;

import android.view.View;

import app.community.CommunitySheet;

/**
 * A menu action on one member of a community sheet. Kind 3 removes the member (the peer) from the
 * community, then reloads the community's full info. restricted/channel tell what the peer is.
 */
public final class MemberAction implements View.OnClickListener {
    public final CommunitySheet sheet;
    public final boolean restricted;
    public final boolean channel;
    public final long peerId;
    public final int kind;

    public MemberAction(CommunitySheet sheet, boolean restricted, boolean channel, long peerId, int kind) {
        this.sheet = sheet;
        this.restricted = restricted;
        this.channel = channel;
        this.peerId = peerId;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 3) {
            return;
        }
        MessagesController controller = MessagesController.getInstance(sheet.accountId);
        controller.unlinkCommunityPeer(peerId, sheet.communityId, false, false,
                (response, error) -> controller.loadFullChat(sheet.communityId, null, 0));
    }
}
