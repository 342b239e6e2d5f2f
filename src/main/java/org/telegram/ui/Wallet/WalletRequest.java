package org.telegram.ui.Wallet;

/**
 * A request a connected app sent to the wallet: its id (negative for requests that need no
 * answer from the wallet owner), method ("sendTransaction", "signData", "disconnect", ...), the
 * wallet it was made for, its expiry (unix seconds, 0 for none) and, for a transfer, the
 * transaction.
 */
public class WalletRequest {
    public long requestId;
    public String method;
    public String walletAddress;
    public long validUntil;
    public Object transaction;
    public boolean autoApproved;
}
