package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/** A screen of a chat's participants: its lists and how many times they were shown again. */
public class eb_2 extends BaseFragment {
    public final ArrayList<TLRPC.ChannelParticipant> participants = new ArrayList<>();
    public int updates;

    /** Shows the participant lists again after they changed. */
    public void updateRows() {
        updates++;
    }
}
