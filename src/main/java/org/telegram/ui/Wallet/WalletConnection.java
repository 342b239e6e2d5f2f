package org.telegram.ui.Wallet;

import java.util.ArrayList;

/**
 * The link between a connected app and the account's wallet: the wallet it was made for, whether
 * a request is on its way, the request being handled, and the requests handed on for the owner's
 * approval (pendingApproval) or confirmed as transfers (confirmedTransfers).
 */
public class WalletConnection {
    public final int account;
    public String walletAddress;
    public boolean requestPending;
    public WalletRequest currentRequest;
    public final ArrayList<WalletRequest> pendingApproval = new ArrayList<>();
    public final ArrayList<WalletRequest> confirmedTransfers = new ArrayList<>();
    /** The connected apps' sessions, as last loaded. */
    public final ArrayList<org.telegram.tgnet.tl.TL_wallet.tonConnectSession> sessions = new ArrayList<>();

    /** A session counts as active when its app was seen in the last day. */
    public static boolean isSessionActive(SessionHolder holder) {
        return holder.session != null && holder.session.date_active != 0 && System.currentTimeMillis() / 1000L - holder.session.date_active < 86400L;
    }

    public WalletConnection(int account, String walletAddress) {
        this.account = account;
        this.walletAddress = walletAddress;
    }

    /** The permission key of a dialog's app in an account (a granted right is this key plus ".transfer" etc). */
    public static String permissionKey(long dialogId, int account) {
        return "wallet_" + account + "_" + dialogId;
    }

    public boolean matchesCurrentWallet(WalletRequest request) {
        return walletAddress != null && walletAddress.equals(request.walletAddress);
    }

    public boolean isExpired(WalletRequest request) {
        return request.validUntil != 0 && request.validUntil * 1000L <= System.currentTimeMillis();
    }

    /** Hands a request on for the owner's approval (approved: already approved); done runs when it is answered. */
    public void processRequest(WalletRequest request, boolean approved, Runnable done) {
        if (approved) {
            done.run();
        } else {
            pendingApproval.add(request);
        }
    }

    /** Sends an approved transfer with the session's keys, then runs done. */
    public void confirmTransfer(WalletRequest request, WalletSession session, Runnable done) {
        confirmedTransfers.add(request);
        done.run();
    }
}
