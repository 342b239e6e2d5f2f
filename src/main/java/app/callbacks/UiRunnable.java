package app.callbacks;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ea_2;
import org.telegram.ui.eb_2;

/**
 * A participant loaded for a participants screen, handled on the UI thread (kind 11): a found
 * participant joins the first of the screen's lists it was asked for (the others are the lists it
 * must not be in twice), the screen shows its rows again and the callback is told.
 */
public final class UiRunnable implements Runnable {
    public final eb_2 screen;
    public final TLRPC.ChannelParticipant participant;
    public final ArrayList<TLRPC.ChannelParticipant> target;
    public final ArrayList<TLRPC.ChannelParticipant> other1;
    public final ArrayList<TLRPC.ChannelParticipant> other2;
    public final ea_2 callback;
    public final int kind;

    public UiRunnable(eb_2 screen, TLRPC.ChannelParticipant participant, ArrayList<TLRPC.ChannelParticipant> target,
            ArrayList<TLRPC.ChannelParticipant> other1, ArrayList<TLRPC.ChannelParticipant> other2, ea_2 callback, int kind) {
        this.screen = screen;
        this.participant = participant;
        this.target = target;
        this.other1 = other1;
        this.other2 = other2;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (participant != null && target != null && !target.contains(participant)
                && (other1 == null || !other1.contains(participant)) && (other2 == null || !other2.contains(participant))) {
            target.add(participant);
        }
        screen.updateRows();
        if (callback != null) {
            callback.a(participant);
        }
    }
}
