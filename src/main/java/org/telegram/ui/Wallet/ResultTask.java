package org.telegram.ui.Wallet;

import org.telegram.messenger.ResultCallback3;

/** A transfer sent from a WalletScreen2 answered (kinds 0 and 1): the answer goes to callback. */
public final class ResultTask implements ResultCallback3 {
    public final WalletScreen2 owner;
    public final ResultCallback3 callback;
    public final int kind;

    public ResultTask(WalletScreen2 owner, ResultCallback3 callback, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
