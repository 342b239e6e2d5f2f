/*
 * Fetches the voters for one poll option a page at a time. loadVotes does nothing while a request
 * is in flight or once completed is set. Otherwise it marks itself requesting and sends
 * getPollVotes with the current offset, and hands the reply to a PollVotesHandler wrapping this
 * same object.
 */
package app.ui;

import app.pages.PendingTask;
import app.tl.ResponseParser;

import java.util.ArrayList;

import org.telegram.messenger.l80;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public final class PollVotesRequest {

    public final int accountId;
    public final TLRPC.InputPeer peer;
    public final int messageId;
    public final byte[] option;
    public final PendingTask callback;
    public final ArrayList votes;
    public final l80 listener;

    /**
     * Null until a next-page offset is stored, which also selects the larger first-page limit.
     */
    public String offset;
    public boolean requesting;
    public boolean completed;


    public PollVotesRequest(int i, TLRPC.InputPeer peer, int messageId, byte[] option, PendingTask callback, l80 listener) {
        this.votes = new ArrayList();
        this.accountId = i;
        this.peer = peer;
        this.messageId = messageId;
        this.option = option;
        this.callback = callback;
        this.listener = listener;
    }

    public final void loadVotes() {
        // This guard stops overlapping requests; nothing in loadVotes clears requesting, so
        // another page is sent only after something else resets it.
        if (completed || requesting) return;
        requesting = true;

        TLRPC.TL_messages_getPollVotes req = new TLRPC.TL_messages_getPollVotes();
        // The first page asks for 15 votes and each later page for 10.
        req.limit = offset != null ? 10 : 15;
        req.peer = peer;
        req.id = messageId;
        req.option = option;
        req.offset = offset;
        ConnectionsManager.getInstance(accountId).sendRequestTyped(
                req, new ResponseParser(1),
                new PollVotesHandler(this, 1)
        );
    }
}
