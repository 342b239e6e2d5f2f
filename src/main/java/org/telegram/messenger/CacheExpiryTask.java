package org.telegram.messenger;

import caches.ResultCache;
import holders.TranslatorSlot;

/**
 * A delayed task chosen by kind: 17 drops the expired translation results, 18 tears down an idle
 * translator slot, 22 asks the server to delete the test-analytics data of a pending delete, 29 sends a music
 * listen report.
 */
public final class CacheExpiryTask implements Runnable {
    public final Object target;
    public final int kind;
    /** Kind 22's work, set by the test-analytics worker (AnalyticsSyncWorker) when it is loaded. */
    public static volatile java.util.function.Consumer<Object> deleteWorker = target -> {
    };

    public CacheExpiryTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17 -> ((ResultCache) target).trimExpired();
            case 18 -> {
                TranslatorSlot slot = (TranslatorSlot) target;
                if (slot.owner == null) {
                    TranslateTask.releaseSlot(slot);
                }
            }
            case 29 -> ((MusicListenTracker) target).sendReport();
            case 22 -> deleteWorker.accept(target);
            default -> {
            }
        }
    }
}
