package org.telegram.ui.Wallet;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * The account's wallet: its info and balance (in nano units) as loaded from the server, and the transfers
 * it sends through the server.
 */
public class WalletState {

    private static final WalletState[] instances = new WalletState[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    public long balance;
    /** Sent transactions not yet seen in the loaded history, and the status checks running for them. */
    public final ArrayList<TL_wallet.walletTransaction> pendingTransactions = new ArrayList<>();
    public final HashMap<TL_wallet.walletTransaction, TransactionTask> transactionTasks = new HashMap<>();

    public static WalletState getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new WalletState(account);
            }
            return instances[account];
        }
    }

    private WalletState(int account) {
        currentAccount = account;
        connection = new WalletConnection(account, null);
    }

    /** The apps connected to the wallet. */
    public final WalletConnection connection;

    /** Whether the wallet info is loaded and no load is running. */
    public boolean isReady() {
        return walletInfo != null && walletRequestId == -1;
    }

    /** The loaded wallet info, or null. */
    public Object getWallet() {
        return walletInfo;
    }

    /** The address of the wallet's account, or null. */
    public String getAccount() {
        return connection.walletAddress;
    }

    /** Both hashes present and equal, whatever the case of their hex digits. */
    public static boolean hashesEqual(String a, String b) {
        return !TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && a.equalsIgnoreCase(b);
    }

    /** The same non-empty id, or the same direction with an equal transaction or message hash. */
    public static boolean isSameTransaction(TL_wallet.walletTransaction a, TL_wallet.walletTransaction b) {
        if (!TextUtils.isEmpty(a.id) && TextUtils.equals(a.id, b.id)) {
            return true;
        }
        return a.incoming == b.incoming && (hashesEqual(a.tx_hash, b.tx_hash) || hashesEqual(a.messageHash, b.messageHash));
    }

    /** Requests still running; when the last one ends, listeners hear notification 251. */
    public final HashSet<Integer> pendingRequests = new HashSet<>();
    public Object walletInfo;
    /** The wallet info load in flight, or -1. */
    public int walletRequestId = -1;

    public void onRequestsFinished() {
        NotificationCenter.getInstance(currentAccount).postNotificationName(251);
    }

    /** Loads the wallet info from the server; when the load ends (TaskRunnable kind 0) listeners hear 251. */
    public void loadWalletInfo() {
        int requestId = ConnectionsManager.getInstance(currentAccount).sendRequest(new TL_wallet.getWalletInfo(), (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TL_wallet.walletInfo) {
                TL_wallet.walletInfo info = (TL_wallet.walletInfo) response;
                walletInfo = info;
                balance = info.balance;
                connection.walletAddress = info.address;
            }
            int id = walletRequestId;
            walletRequestId = -1;
            new TaskRunnable(id, this, 0).run();
        }));
        walletRequestId = requestId;
        pendingRequests.add(requestId);
    }

    /** Runs action once the wallet info load is over (at once when it is loaded and none runs). */
    public void runWhenReady(Runnable action) {
        if (isReady()) {
            action.run();
            return;
        }
        NotificationCenter center = NotificationCenter.getInstance(currentAccount);
        center.addObserver(new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int id, int account, Object... args) {
                center.removeObserver(this, 251);
                action.run();
            }
        }, 251);
        if (walletInfo == null && walletRequestId < 0) {
            loadWalletInfo();
        } else {
            refresh();
        }
    }

    /** Tells listeners the state is current when no request is running. */
    public void refresh() {
        if (pendingRequests.isEmpty()) {
            onRequestsFinished();
        }
    }

    public long getBalance() {
        return balance;
    }

    /** The amount in whole coins with up to 9 decimals, e.g. 1500000000 gives "1.5". */
    public static String formatAmount(long nano, boolean withSymbol) {
        String text = String.format(Locale.US, "%s%d.%09d", nano < 0 ? "-" : "", Math.abs(nano / 1000000000L), Math.abs(nano % 1000000000L));
        text = text.replaceAll("0+$", "").replaceAll("\\.$", "");
        return withSymbol ? text + " TON" : text;
    }

    /** A raw address "workchain:hex" in its user-friendly base64url form (bounceable when asked). */
    public static String convertAddress(String raw, boolean bounceable) {
        int colon = raw.indexOf(':');
        int workchain = Integer.parseInt(raw.substring(0, colon));
        String hex = raw.substring(colon + 1);
        if (hex.length() != 64) {
            throw new IllegalArgumentException("invalid address");
        }
        byte[] data = new byte[36];
        data[0] = (byte) (bounceable ? 0x11 : 0x51);
        data[1] = (byte) workchain;
        for (int i = 0; i < 32; i++) {
            data[2 + i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        int crc = crc16(data, 34);
        data[34] = (byte) (crc >> 8);
        data[35] = (byte) crc;
        return java.util.Base64.getUrlEncoder().encodeToString(data);
    }

    private static int crc16(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xff) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xffff;
    }

    public static TransferPayload buildPayload(TL_stars.starGiftDepositPayload payload) {
        if (payload.payload == null || payload.payload.length == 0) {
            throw new IllegalArgumentException("empty payload");
        }
        return new TransferPayload(payload.payload);
    }

    public static void logError(String message, Exception e) {
        FileLog.e(message);
        FileLog.e(e);
    }

    /**
     * Sends amount (whole coins as text, null for none) and the NFT, if any, to address through the server;
     * callback gets the sent walletTransaction or the server's error text, and onError runs on an error.
     * dialogId is the chat the transfer was started from (0 for none); it is not sent.
     */
    public void sendTransfer(TLRPC.User recipient, String address, long dialogId, String amount, byte[] body,
            TL_wallet.nftItem nft, String comment, ResultCallback3 callback, Runnable onError, TransferPayload payload) {
        TL_wallet.sendTransfer req = new TL_wallet.sendTransfer();
        req.address = address;
        req.amount = amount == null ? 0 : new BigDecimal(amount).movePointRight(9).longValue();
        req.comment = comment;
        req.payload = payload != null ? payload.data : body;
        req.nft = nft;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (callback != null) {
                callback.onResult(error != null ? error.text : response);
            }
            if (error != null && onError != null) {
                onError.run();
            }
        }));
    }
}
