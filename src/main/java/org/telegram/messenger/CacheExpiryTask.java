package org.telegram.messenger;

import caches.ResultCache;
import holders.TranslatorSlot;

/**
 * A delayed task chosen by kind: 17 drops the expired translation results, 18 tears down an idle
 * translator slot, 22 asks the server to delete the test-analytics data of a pending delete, 26 (the round
 * video's floating view closed) stops the player, 29 sends a music listen report.
 */
public final class CacheExpiryTask implements Runnable {
    public final Object target;
    public final int kind;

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
            case 26 -> ((PlayerListener) target).controller.cleanupPlayer(true, true, false, false);
            case 29 -> ((MusicListenTracker) target).sendReport();
            case 22 -> AnalyticsSyncWorker.deletePending((TestAnalytics) target);
            default -> {
            }
        }
    }
}
