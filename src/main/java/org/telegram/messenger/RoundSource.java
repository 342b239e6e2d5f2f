package org.telegram.messenger;

/**
 * What an ad round is shown for: the placement, the account, the chat and peer, and a hash of the
 * settings that shape the request. A round ends when any of them changes.
 */
public final class RoundSource {
    public final int placement;
    public final long accountId;
    public final long chatId;
    public final long peerId;
    public final long configHash;

    public RoundSource(int placement, long accountId, long chatId, long peerId, long configHash) {
        this.placement = placement;
        this.accountId = accountId;
        this.chatId = chatId;
        this.peerId = peerId;
        this.configHash = configHash;
    }

    public static boolean matches(RoundSource a, RoundSource b) {
        if (a == b) {
            return true;
        }
        return a != null && b != null && a.placement == b.placement && a.accountId == b.accountId
                && a.chatId == b.chatId && a.peerId == b.peerId && a.configHash == b.configHash;
    }
}
