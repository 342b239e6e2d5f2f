package org.telegram.messenger;

import android.app.Activity;
import android.content.SharedPreferences;

import org.telegram.tgnet.ConnectionsManager;

/** Per-account messaging state: its settings and the objects the account knows. */
public class MessagesController {

    private static final MessagesController[] instances = new MessagesController[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;

    public static MessagesController getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new MessagesController(account);
            }
            return instances[account];
        }
    }

    private MessagesController(int account) {
        currentAccount = account;
    }

    public static SharedPreferences getMainSettings(int account) {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig" + account, Activity.MODE_PRIVATE);
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
    }

    public SharedPreferences getMainPreferences() {
        return getMainSettings(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }
}
