package org.telegram.messenger;

import java.util.EnumMap;
import java.util.EnumSet;

import holder.ValueHolder;

/**
 * Ads loaded ahead of time, one per placement type, for the account and locale named by
 * loadedFor. A session takes an entry instead of requesting a new decision.
 */
public final class OfflineAds {
    public static final EnumMap<DialogSourceType, OfflineAdEntry> entries = new EnumMap<>(DialogSourceType.class);
    public static final EnumSet<DialogSourceType> pendingTypes = EnumSet.noneOf(DialogSourceType.class);
    public static String loadedFor = "";

    public static String currentKey() {
        int account = AccountRegistry.selectedAccount;
        return account + ":" + AccountRegistry.getInstance(account).getClientUserId() + ":" + AdImpressionSession.currentLocale();
    }

    /** Entries loaded for another account or locale are dropped. */
    public static void refresh() {
        String key = currentKey();
        if (!key.equals(loadedFor)) {
            entries.clear();
            pendingTypes.clear();
            loadedFor = key;
        }
    }

    public static boolean isUsable(DialogSourceType type, OfflineAdEntry entry) {
        return entry != null && entries.get(type) == entry && loadedFor.equals(currentKey());
    }

    public static boolean isValid(ValueHolder decision) {
        return decision != null && decision.value instanceof ImageRequest
            && OwnAdManager.INSTANCE != null && OwnAdManager.INSTANCE.canDisplay((ImageRequest) decision.value);
    }
}
