package org.telegram.ui.Wallet;

import org.telegram.messenger.AndroidUtilities;

/**
 * The status check of a sent transaction that is still pending; dropped once the transaction
 * shows up in the loaded history.
 */
public class TransactionTask implements Runnable {
    public final TransactionHistory history;
    public boolean cancelled;

    public TransactionTask(TransactionHistory history) {
        this.history = history;
    }

    public void cancel() {
        cancelled = true;
        AndroidUtilities.cancelRunOnUIThread(this);
    }

    @Override
    public void run() {
        if (!cancelled) {
            history.loadLatest();
        }
    }
}
