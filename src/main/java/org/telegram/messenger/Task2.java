package org.telegram.messenger;

import java.util.ArrayList;

/**
 * On-device translation queue steps by kind: 3 starts queued tasks that can run; 4 (run when the
 * engine resets) drops every account's per-message translations.
 */
public final class Task2 implements Runnable {
    public final int kind;

    public Task2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            TranslateTask.drainQueue();
            return;
        }
        for (Object entry : new ArrayList<>(TranslationCache.globalCache.keySet())) {
            TranslationCache cache = (TranslationCache) TranslationCache.globalCache.get(entry);
            if (cache != null) {
                cache.removeEntry(((PendingMessage) entry).key);
            }
        }
    }
}
