package org.telegram.ui;

import org.telegram.tgnet.TLRPC;

/** Told of a participant loaded for a participants screen (null when none was found). */
public interface ea_2 {
    void a(TLRPC.ChannelParticipant participant);
}
