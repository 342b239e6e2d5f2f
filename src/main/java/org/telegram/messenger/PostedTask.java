package org.telegram.messenger;

/**
 * A step posted to the UI thread. Kind 15: an offline ad of the placement type in target was
 * taken by a session; the offline store is checked again against the current account and locale.
 */
public final class PostedTask implements Runnable {
    public final Object target;
    public final int kind;

    public PostedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                OfflineAds.refresh();
                return;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
