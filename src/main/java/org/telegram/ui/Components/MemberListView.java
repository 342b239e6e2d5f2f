package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.tgnet.TLRPC;

/** A chat's member list; participant is the last member looked up. */
public class MemberListView extends FrameLayout {
    public TLRPC.ChannelParticipant participant;

    public MemberListView(Context context) {
        super(context);
    }
}
