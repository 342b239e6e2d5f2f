/*
 * Keeps one store per account, made on first use. getStats returns the cached stats for a peer
 * and, when asked, sends at most one request per peer at a time. The answer is handled on the UI
 * thread: the peer's in-flight mark is cleared, and the stats are cached only when the answer has
 * the stats type. A failed load caches nothing, so a later getStats call with load set asks again.
 */
package app.callbacks2;

import java.util.HashMap;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/** An account's stars revenue stats per peer, as last loaded from the server; starsRevenueStatsUpdated (peer id) tells of a load. */
public class RevenueStore {
    /**
     * Indexed by account number, so an account outside 0..MAX_ACCOUNT_COUNT-1 throws.
     */
    private static final RevenueStore[] instances = new RevenueStore[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    private final HashMap<Long, TLRPC.TL_payments_starsRevenueStats> stats = new HashMap<>();
    /**
     * Holds the peers whose request is on its way, mapped to the id returned by sendRequest.
     */
    private final HashMap<Long, Integer> loading = new HashMap<>();

    private RevenueStore(int account) {
        currentAccount = account;
    }

    public static synchronized RevenueStore getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new RevenueStore(account);
        }
        return instances[account];
    }

    /** The peer's stats, or null while not loaded; load: ask the server for them when not loaded. */
    public TLRPC.TL_payments_starsRevenueStats getStats(long peerId, boolean load) {
        TLRPC.TL_payments_starsRevenueStats result = stats.get(peerId);
        if (result == null && load && !loading.containsKey(peerId)) {
            TLRPC.TL_payments_getStarsRevenueStats req = new TLRPC.TL_payments_getStarsRevenueStats();
            // The account's own user is sent as inputPeerSelf; any other peer is resolved through
            // MessagesController.
            req.peer = peerId == AccountRegistry.getInstance(currentAccount).getClientUserId() ? new TLRPC.TL_inputPeerSelf() : MessagesController.getInstance(currentAccount).getInputPeer(peerId);
            loading.put(peerId, ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                // The mark is removed whatever the outcome, so an error or a wrong type allows a
                // retry.
                loading.remove(peerId);
                if (response instanceof TLRPC.TL_payments_starsRevenueStats) {
                    stats.put(peerId, (TLRPC.TL_payments_starsRevenueStats) response);
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.starsRevenueStatsUpdated, peerId);
                }
            })));
        }
        // Returns the value read before any request was sent, so the first call gives null. The
        // loaded stats arrive later through starsRevenueStatsUpdated.
        return result;
    }
}
