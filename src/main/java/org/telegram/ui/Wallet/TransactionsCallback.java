package org.telegram.ui.Wallet;

import java.util.ArrayList;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * Takes a page of the wallet history: kind 1 is the newest page, kind 0 the page after the stored
 * offset. Known transactions are replaced by the new copy, others inserted by date; then the
 * merged list is rebuilt and observers told.
 */
public final class TransactionsCallback implements Utilities.Callback2<TL_wallet.transactions, TLRPC.TL_error> {
    public final TransactionHistory history;
    public final TL_wallet.getTransactions request;
    public final int kind;

    public TransactionsCallback(TransactionHistory history, TL_wallet.getTransactions request, int kind) {
        this.history = history;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run(TL_wallet.transactions page, TLRPC.TL_error error) {
        TransactionHistory history = this.history;
        if (kind == 1) {
            history.latestRequestId = -1;
            history.loadingLatest = false;
        } else {
            history.olderRequestId = -1;
            history.loadingOlder = false;
            // An older page asked for before the offset moved on is dropped.
            if (!request.offset.equals(history.offset)) {
                return;
            }
        }
        if (error != null || page == null) {
            return;
        }
        ArrayList<TL_wallet.walletTransaction> list = page.transactions;
        for (int i = 0; i < list.size(); i++) {
            TL_wallet.walletTransaction transaction = list.get(i);
            TL_wallet.walletTransaction existing = history.findExisting(transaction);
            if (existing != null) {
                history.transactions.remove(existing);
                history.clearPending(existing);
            }
            history.insertSorted(transaction);
            history.transactionsById.put(transaction.id, transaction);
        }
        // The newest page sets the offset only while no older page was loaded yet.
        if (kind == 0 || history.offset.isEmpty()) {
            history.offset = page.next_offset == null ? "" : page.next_offset;
        }
        history.rebuild();
        history.registerListener();
    }
}
