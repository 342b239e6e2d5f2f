package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.ui.Components.RegisteredItem;

/** The items bound on screen for one account, one registry per account. */
public final class ItemRegistry {

    private static final ItemRegistry[] instances = new ItemRegistry[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    public final ArrayList<RegisteredItem> items = new ArrayList<>();

    private ItemRegistry(int account) {
        currentAccount = account;
    }

    public static synchronized ItemRegistry getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new ItemRegistry(account);
        }
        return instances[account];
    }

    /** Adds the item once; registering it again keeps one entry. */
    public void register(RegisteredItem item) {
        if (item != null && !items.contains(item)) {
            items.add(item);
        }
    }
}
