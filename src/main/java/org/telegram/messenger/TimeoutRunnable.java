package org.telegram.messenger;

/**
 * Ends the life of a per-message translation entry (kept 15 minutes after its result or failure).
 */
public final class TimeoutRunnable implements Runnable {
    public final TranslationCache cache;
    public final PendingMessage entry;
    public final int kind;

    public TimeoutRunnable(TranslationCache cache, PendingMessage entry, int kind) {
        this.cache = cache;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (entry.timeoutRunnable == this) {
            entry.timeoutRunnable = null;
            cache.removeEntry(entry.key);
        }
    }
}
