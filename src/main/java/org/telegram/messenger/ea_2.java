package org.telegram.messenger;

import app.callbacks2.LookupResultCallback;

/** Looks users up by id for one account (c: the account's instance). */
public class ea_2 {
    private static final ea_2[] instances = new ea_2[AccountRegistry.MAX_ACCOUNT_COUNT];
    public final int currentAccount;

    private ea_2(int currentAccount) {
        this.currentAccount = currentAccount;
    }

    public static synchronized ea_2 c(int account) {
        if (instances[account] == null) {
            instances[account] = new ea_2(account);
        }
        return instances[account];
    }

    /** Hands the user with this id (null when the account doesn't know it) to callback on the UI thread. */
    public void j(long userId, LookupResultCallback callback) {
        AndroidUtilities.runOnUIThread(() -> callback.onResult(MessagesController.getInstance(currentAccount).getUser(userId)));
    }
}
