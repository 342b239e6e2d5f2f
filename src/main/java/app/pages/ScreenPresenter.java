package app.pages;

import android.content.SharedPreferences;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.MessagesController;

/** Per-account state of the settings screens: the chosen typeface, kept in the account's preferences. */
public class ScreenPresenter {
    private static final ScreenPresenter[] instances = new ScreenPresenter[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final SharedPreferences preferences;
    public String typeface;

    /** Values chosen per setting key; changed marks that they need saving. */
    public final java.util.HashMap<String, Integer> values = new java.util.HashMap<>();
    /** The setting a value list is shown for, and the values it offers, in list order. */
    public String currentKey;
    public int[] currentValues = new int[0];
    public boolean changed;

    public int valueAt(int position) {
        return currentValues[position];
    }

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
