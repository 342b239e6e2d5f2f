package app.pages;

import android.content.SharedPreferences;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.MessagesController;

/** Per-account state of the settings screens: the chosen typeface, kept in the account's preferences. */
public class ScreenPresenter {
    private static final ScreenPresenter[] instances = new ScreenPresenter[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final SharedPreferences preferences;
    public String typeface;

    public static ScreenPresenter getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new ScreenPresenter(account);
            }
            return instances[account];
        }
    }

    private ScreenPresenter(int account) {
        preferences = MessagesController.getMainSettings(account);
        typeface = preferences.getString("typeface", null);
    }
}
