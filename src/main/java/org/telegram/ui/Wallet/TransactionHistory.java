/*
 * Keeps one account's wallet transaction history: pages fetched with TL_wallet.getTransactions,
 * lookups by id, and a sorted view merged with the owner's pending transactions. loadLatest
 * fetches the first page with an empty offset, and loadOlder continues from the stored offset.
 * Each load sets a loading flag and records its request id, so that cancelRequests can abort it.
 * rebuild reconciles pending transactions with loaded ones, drops duplicate ids, sorts the
 * combined list into sortedTransactions and refreshes the peer address index.
 */
package org.telegram.ui.Wallet;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.SortComparator;
import app.tl.ResponseParser;

public final class TransactionHistory {

    /**
     * Holds ids that findExisting and clearPending resolve through transactionsById.
     */
    public final HashSet pendingIds;
    public final HashMap pendingById;
    public final HashMap transactionsById;
    /**
     * The paging cursor for loadOlder, which starts out empty.
     */
    public String offset;
    public final ArrayList transactions;
    public final ArrayList sortedTransactions;
    public final AddressIndex peerIndex;
    public final WalletState owner;

    /**
     * A request id of -1 means no request is tracked, and cancelRequests relies on this.
     */
    public int latestRequestId;
    public int olderRequestId;

    public boolean loadingLatest;
    public boolean loadingOlder;


    public TransactionHistory(WalletState walletManager) {

        owner = walletManager;
        peerIndex = new AddressIndex();
        transactions = new ArrayList<>();
        sortedTransactions = new ArrayList<>();
        pendingIds = new HashSet<>();
        pendingById = new HashMap<>();
        transactionsById = new HashMap<>();
        offset = "";
        latestRequestId = -1;
        olderRequestId = -1;

    }

    /**
     * Linear search by id using TextUtils.equals, so a null id matches a transaction whose id is
     * null. It returns the first match, or null when there is none.
     */
    public static TL_wallet.walletTransaction findById(String str, ArrayList arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (TextUtils.equals(((TL_wallet.walletTransaction) arrayList.get(i)).id, str)) {
                return (TL_wallet.walletTransaction) arrayList.get(i);
            }
        }
        return null;
    }

    /**
     * Builds an lt:hash key; for example, lt "100" and hash "ab" give "100:ab". It returns null
     * when either field is missing or empty.
     */
    public static String keyOf(JSONObject obj) {
        String str = obj.optString("lt", "");
        String str2 = obj.optString("hash", "");
        return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) ? str + ":" + str2 : null;
    }

    /**
     * Cancels both requests, resets their ids to -1 and clears both loading flags.
     */
    public final void cancelRequests() {
        int i = owner.currentAccount;
        if (olderRequestId >= 0) {
            ConnectionsManager.getInstance(i).cancelRequest(olderRequestId, true);
            olderRequestId = -1;
        }
        if (latestRequestId >= 0) {
            ConnectionsManager.getInstance(i).cancelRequest(latestRequestId, true);
            latestRequestId = -1;
        }
        loadingLatest = false;
        loadingOlder = false;
    }

    /**
     * Compares by identity rather than equality, so an equal but separate object is not found.
     */
    public final boolean containsInstance(TL_wallet.walletTransaction walletTransaction) {
        for (int i = 0; i < transactions.size(); i++) {
            if (transactions.get(i) == walletTransaction) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the stored instance in three steps. First it searches by id in the list. Then it
     * tries transactionsById, but only if that object is still in the list. Finally it searches
     * the pending ids for a listed transaction that WalletState.isSameTransaction treats as the
     * same. It returns null when no step matches.
     */
    public final TL_wallet.walletTransaction findExisting(TL_wallet.walletTransaction walletTransaction) {
        ArrayList arrayList = this.transactions;
        TL_wallet.walletTransaction findById = findById(walletTransaction.id, arrayList);
        if (findById != null) {
            return findById;
        }
        TL_wallet.walletTransaction walletTransaction2 = (TL_wallet.walletTransaction) transactionsById.get(walletTransaction.id);
        if (walletTransaction2 != null && containsInstance(walletTransaction2)) {
            return walletTransaction2;
        }
        Iterator it = pendingIds.iterator();
        while (it.hasNext()) {
            TL_wallet.walletTransaction walletTransaction3 = (TL_wallet.walletTransaction) transactionsById.get((String) it.next());
            if (walletTransaction3 != null && containsInstance(walletTransaction3) && WalletState.isSameTransaction(walletTransaction3, walletTransaction)) {
                return walletTransaction3;
            }
        }
        return null;
    }

    public final void clearPending(TL_wallet.walletTransaction walletTransaction) {
        pendingById.remove(walletTransaction.id);
        TL_wallet.walletTransaction known = (TL_wallet.walletTransaction) transactionsById.get(walletTransaction.id);
        // The loop walks over a copy of pendingIds because entries are removed from the set inside
        // it.
        ArrayList ids = new ArrayList<>(pendingIds);
        for (int i = 0; i < ids.size(); i++) {
            String str = (String) ids.get(i);
            TL_wallet.walletTransaction candidate = (TL_wallet.walletTransaction) transactionsById.get(str);
            // Drops every pending entry that refers to the same transaction
            if (TextUtils.equals(str, walletTransaction.id)
                    || (candidate != null && (candidate == known || WalletState.isSameTransaction(candidate, walletTransaction)))) {
                pendingIds.remove(str);
                pendingById.remove(str);
            }
        }
    }

    /**
     * Inserts the transaction after every entry with an equal or later date, which keeps a
     * newest-first list in order. For example, dates 30, 20, 20, 10 and a new 20 give index 3.
     */
    public final void insertSorted(TL_wallet.walletTransaction walletTransaction) {
        int i = 0;
        while (i < this.transactions.size() && ((TL_wallet.walletTransaction) this.transactions.get(i)).date >= walletTransaction.date) {
            i++;
        }
        this.transactions.add(i, walletTransaction);
    }

    public final void loadLatest() {
        // A repeat call is ignored while loadingLatest is set.
        if (loadingLatest) {
            return;
        }
        TL_wallet.getTransactions getTransactions = new TL_wallet.getTransactions();
        getTransactions.inbound = true;
        getTransactions.outbound = true;
        // The latest page asks for both directions, 10 items and an empty offset, and uses
        // callback kind 1, where loadOlder uses 0.
        getTransactions.limit = 10;
        getTransactions.offset = "";
        loadingLatest = true;
        int i = owner.currentAccount;
        ConnectionsManager connectionsManager = ConnectionsManager.getInstance(i);
        ResponseParser dispatcher = new ResponseParser(1);
        latestRequestId = connectionsManager.sendRequestTyped(getTransactions, dispatcher, new TransactionsCallback(this, getTransactions, 1));
    }

    public final void loadOlder() {
        // Allows one older request at a time. The flag is set before sending.
        if (loadingOlder) {
            return;
        }
        TL_wallet.getTransactions getTransactions = new TL_wallet.getTransactions();
        getTransactions.inbound = true;
        getTransactions.outbound = true;
        getTransactions.limit = 10;
        // Continues from the stored paging offset.
        getTransactions.offset = offset;
        loadingOlder = true;
        int i = owner.currentAccount;
        ConnectionsManager connectionsManager = ConnectionsManager.getInstance(i);
        ResponseParser dispatcher = new ResponseParser(1);
        olderRequestId = connectionsManager.sendRequestTyped(getTransactions, dispatcher, new TransactionsCallback(this, getTransactions, 0));
    }

    /**
     * Posts walletTransactionsUpdated on the account's NotificationCenter, passing this history
     * and its owner as arguments.
     */
    public final void registerListener() {
        NotificationCenter notificationCenter = NotificationCenter.getInstance(owner.currentAccount);
        notificationCenter.postNotificationName(
            NotificationCenter.walletTransactionsUpdated,
            this,
            owner
        );
    }

    public final void rebuild() {
        // Pending transactions that already appear in the loaded list are merged into it and dropped
        int index = owner.pendingTransactions.size() - 1;
        while (true) {
            if (index < 0) {
                break;
            }
            TL_wallet.walletTransaction walletTransaction = (TL_wallet.walletTransaction) owner.pendingTransactions.get(index);
            TL_wallet.walletTransaction walletTransaction2 = null;
            // A pending transaction with no id, tx_hash or messageHash cannot be matched, so it
            // stays pending.
            if (!TextUtils.isEmpty(walletTransaction.id) ||
                !TextUtils.isEmpty(walletTransaction.tx_hash) ||
                !TextUtils.isEmpty(walletTransaction.messageHash)
            ) {
                int i = 0;
                while (true) {
                    if (i >= transactions.size()) {
                        break;
                    }
                    TL_wallet.walletTransaction walletTransaction3 = (TL_wallet.walletTransaction) transactions.get(i);
                    // A match needs either an equal non-empty id, or the same direction together
                    // with an equal tx_hash or messageHash as judged by WalletState.hashesEqual.
                    if ((!TextUtils.isEmpty(walletTransaction.id) && TextUtils.equals(walletTransaction.id, walletTransaction3.id)) ||
                        (walletTransaction.incoming == walletTransaction3.incoming &&
                            ((WalletState.hashesEqual(walletTransaction.tx_hash, walletTransaction3.tx_hash) ||
                            (WalletState.hashesEqual(walletTransaction.messageHash, walletTransaction3.messageHash)))))
                    ) {
                        walletTransaction2 = walletTransaction3;
                        break;
                    } else {
                        i++;
                    }
                }
                if (walletTransaction2 != null) {
                    // Body hashes from the pending copy fill in only the fields the loaded
                    // transaction lacks.
                    if (TextUtils.isEmpty(walletTransaction2.gaslessMessageBodyHash)) {
                        walletTransaction2.gaslessMessageBodyHash = walletTransaction.gaslessMessageBodyHash;
                    }
                    if (TextUtils.isEmpty(walletTransaction2.normalMessageBodyHash)) {
                        walletTransaction2.normalMessageBodyHash = walletTransaction.normalMessageBodyHash;
                    }
                    // Removing by index while walking backwards keeps the lower indices still to
                    // be visited valid. The task tied to this pending transaction is removed and
                    // cancelled.
                    owner.pendingTransactions.remove(index);
                    TransactionTask task = (TransactionTask) owner.transactionTasks.remove(walletTransaction);
                    if (task != null) {
                        task.cancel();
                    }
                }
            }
            index--;
        }
        // Drops later entries whose id repeats an earlier one, keeping the first. j steps back
        // after each removal so the shifted element is not skipped. Empty ids are never
        // deduplicated.
        HashSet hashSet = new HashSet();
        for (int j = 0; j < transactions.size(); j++) {
            String str = ((TL_wallet.walletTransaction) transactions.get(j)).id;
            if (!TextUtils.isEmpty(str) && !hashSet.add(str)) {
                transactions.remove(j);
                j--;
            }
        }
        sortedTransactions.clear();
        sortedTransactions.addAll(owner.pendingTransactions);
        sortedTransactions.addAll(transactions);
        // Pending and loaded transactions are combined and ordered by the comparator built with
        // code 21.
        Collections.sort(sortedTransactions, new SortComparator(21));
        HashSet addresses = peerIndex.addresses;
        HashMap cache = peerIndex.cache;
        addresses.clear();
        cache.clear();
        // Collects every non-empty peer address from the sorted list, then has the index resolve
        // them with argument 4.
        for (int k = 0; k < sortedTransactions.size(); k++) {
            TL_wallet.walletTransaction item = (TL_wallet.walletTransaction) sortedTransactions.get(k);
            if (item != null) {
                TL_wallet.WalletTransactionPeer peer = item.peer;
                if (peer != null) {
                    String address = peer.address;
                    if (address != null && !address.isEmpty()) {
                        addresses.add(address);
                    }
                }
            }
        }
        cache.clear();
        peerIndex.resolve(4, new ArrayList<>(addresses));
    }
}
