package org.telegram.messenger;

import app.community.CommunityInfoFragment;

/** A peer menu's action, by kind. 2: unlink the peer (a bot, channel or group) from the community. */
public final class cu implements Runnable {
    public final Object target;
    public final boolean isUser;
    public final boolean isChannel;
    public final long peerId;
    public final int kind;

    public cu(Object target, boolean isUser, boolean isChannel, long peerId, int kind) {
        this.target = target;
        this.isUser = isUser;
        this.isChannel = isChannel;
        this.peerId = peerId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            CommunityInfoFragment.changeMemberRights((CommunityInfoFragment) target, peerId);
        }
    }
}
