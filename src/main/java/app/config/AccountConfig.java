/*
 * Keeps one settings cache per account number, created lazily by the synchronized getInstance.
 * load clears entries and fills it with every entry of the account's main settings from
 * MessagesController, so entries stays empty until load is called.
 */
package app.config;

import java.util.HashMap;

import org.telegram.messenger.MessagesController;

/** The account's stored settings, loaded into entries. */
public class AccountConfig {
    private static final HashMap<Integer, AccountConfig> instances = new HashMap<>();

    public final int account;
    public final HashMap<String, Object> entries = new HashMap<>();

    private AccountConfig(int account) {
        this.account = account;
    }

    public static synchronized AccountConfig getInstance(int account) {
        AccountConfig config = instances.get(account);
        if (config == null) {
            instances.put(account, config = new AccountConfig(account));
        }
        return config;
    }

    public void load() {
        entries.clear();
        entries.putAll(MessagesController.getMainSettings(account).getAll());
    }
}
