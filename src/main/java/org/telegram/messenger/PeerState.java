/*
 * Per-account state that fixes the account id and that account's client user id at construction,
 * with an insertion-ordered entry map, a JSON record array, status flags and a config observer.
 */
package org.telegram.messenger;

import java.util.LinkedHashMap;

import org.json.JSONArray;

public final class PeerState {
    public final int accountId;
    public final long ownerId;
    public final LinkedHashMap entries = new LinkedHashMap();
    public final JSONArray records = new JSONArray();
    public boolean isLoaded;
    public boolean isSyncing;
    public boolean isDirty;
    public NotificationObserver config;

    public PeerState(int accountId) {
        this.accountId = accountId;
        this.ownerId = AccountRegistry.getInstance(accountId).getClientUserId();
    }
}
