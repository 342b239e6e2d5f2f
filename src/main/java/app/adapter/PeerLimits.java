package app.adapter;

import org.telegram.messenger.MessagesController;

/** How long a peer's entry stays visible, by rank. */
public final class PeerLimits {
    private PeerLimits() {
    }

    /**
     * The age in seconds up to which an entry of the given rank counts as visible: a day per rank,
     * or the account's "peer_entry_max_age" setting when set.
     */
    public static int getMaxAge(int account, int rank, int extra) {
        int stored = MessagesController.getMainSettings(account).getInt("peer_entry_max_age", 0);
        return (stored > 0 ? stored : 86400 * rank) + extra;
    }
}
