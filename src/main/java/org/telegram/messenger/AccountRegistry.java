package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/** Per-account user config: who is signed in on each account slot, and which slot is selected. */
public class AccountRegistry {

    public static final int MAX_ACCOUNT_COUNT = 4;
    public static int selectedAccount;

    private static final AccountRegistry[] instances = new AccountRegistry[MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    private long clientUserId;
    private volatile int version;

    public static AccountRegistry getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new AccountRegistry(account);
            }
            return instances[account];
        }
    }

    private AccountRegistry(int account) {
        currentAccount = account;
        clientUserId = getPreferences().getLong("clientUserId", 0);
    }

    public SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences(
            "account_settings" + currentAccount, Context.MODE_PRIVATE);
    }

    public long getClientUserId() {
        return clientUserId;
    }

    /** The signed-in user, as MessagesController knows it (null when not known). */
    public org.telegram.tgnet.TLRPC.User getSelf() {
        return MessagesController.getInstance(currentAccount).getUser(clientUserId);
    }

    public boolean isClientActivated() {
        return clientUserId != 0;
    }

    public void setClientUserId(long userId) {
        clientUserId = userId;
        version++;
        getPreferences().edit().putLong("clientUserId", userId).apply();
    }

    /** Whether the signed-in user has premium, as the server's user object says (false until known). */
    public boolean isPremium() {
        org.telegram.tgnet.TLRPC.User self = getSelf();
        return self != null && self.premium;
    }

    /** Whether the account is limited; own-ad sessions count it in their config hash. */
    public boolean isLimited() {
        return getPreferences().getBoolean("limited", false);
    }

    /** Goes up each time the signed-in user changes, so work started for an earlier one can tell. */
    public int getVersion() {
        return version;
    }
}
