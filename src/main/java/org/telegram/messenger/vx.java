package org.telegram.messenger;

import java.util.ArrayList;

/**
 * A per-account helper (a0: the account's instance). S1 is called once a chat was joined, with the chat's
 * dialog id, the chat id, an empty list and no callback; what it starts is not shown by its caller, so it
 * only records the dialog (with the id) and runs the callback when there is one.
 */
public class vx {
    private static final vx[] instances = new vx[AccountRegistry.MAX_ACCOUNT_COUNT];
    public final int currentAccount;
    public final java.util.HashMap<Long, Long> joined = new java.util.HashMap<>();

    private vx(int currentAccount) {
        this.currentAccount = currentAccount;
    }

    public static synchronized vx a0(int account) {
        if (instances[account] == null) {
            instances[account] = new vx(account);
        }
        return instances[account];
    }

    public void S1(long dialogId, long id, ArrayList<Integer> ids, Runnable onDone) {
        joined.put(dialogId, id);
        if (onDone != null) {
            onDone.run();
        }
    }

    /** The joined entries (dialog id → id) whose dialog ids are in the list, in its order. */
    public java.util.ArrayList<Long> l0(java.util.ArrayList ids) {
        java.util.ArrayList<Long> result = new java.util.ArrayList<>();
        for (Object id : ids) {
            Long value = joined.get((Long) id);
            if (value != null) result.add(value);
        }
        return result;
    }
}
