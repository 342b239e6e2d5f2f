package org.telegram.messenger;

import java.util.concurrent.ConcurrentHashMap;

/** The batch saves waiting in LinkmeBatchSaveService, by task id, for the screens that show them. */
public final class PendingSaveRegistry {

    public static final ConcurrentHashMap<Integer, PendingSaveInfo> pending = new ConcurrentHashMap<>();

    private PendingSaveRegistry() {
    }
}
