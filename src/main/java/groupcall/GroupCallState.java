package groupcall;

import java.util.HashSet;
import java.util.Set;

import org.telegram.tgnet.TLRPC;

/** A group call as the account knows it: the peer it runs in and the message keys still being sent. */
public class GroupCallState {
    public final int currentAccount;
    public TLRPC.Peer peer;
    /** Keys of messages sent but not confirmed yet. */
    public final Set<String> pendingKeys = new HashSet<>();

    public GroupCallState(int account, TLRPC.Peer peer) {
        this.currentAccount = account;
        this.peer = peer;
    }

    public TLRPC.Peer getPeer() {
        return peer;
    }
}
