package org.telegram.messenger;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Per-account entries by id (a: the account's instance), as a media row's info dialog shows them: c gives the
 * entry of an id (null: none), b all of them in the order they were put.
 */
public class v1_2 {
    private static final v1_2[] instances = new v1_2[AccountRegistry.MAX_ACCOUNT_COUNT];
    public final int currentAccount;
    public final LinkedHashMap<Long, Object> entries = new LinkedHashMap<>();

    private v1_2(int currentAccount) {
        this.currentAccount = currentAccount;
    }

    public static synchronized v1_2 a(int account) {
        if (instances[account] == null) {
            instances[account] = new v1_2(account);
        }
        return instances[account];
    }

    public Object c(long id) {
        return entries.get(id);
    }

    public ArrayList<Object> b() {
        return new ArrayList<>(entries.values());
    }
}
