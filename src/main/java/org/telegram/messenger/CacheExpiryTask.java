package org.telegram.messenger;

import caches.ResultCache;
import holders.TranslatorSlot;

/**
 * A delayed task chosen by kind: 17 drops the expired translation results, 18 tears down an idle
 * translator slot, 29 sends a music listen report.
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
            case 29 -> ((MusicListenTracker) target).sendReport();
            default -> {
            }
        }
    }
}
