package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;

/** Acts on a member once it was looked up. */
public interface ParticipantActionHandler {
    void onParticipant(long userId, TLRPC.ChannelParticipant participant);
}
