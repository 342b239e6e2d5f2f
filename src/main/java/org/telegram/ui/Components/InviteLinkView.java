package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.tgnet.TLRPC;

/** Details of one invite link; participant is the last joined member looked up. */
public class InviteLinkView extends FrameLayout {
    public TLRPC.ChannelParticipant participant;

    public InviteLinkView(Context context) {
        super(context);
    }
}
