/*
 * Runs one flush step on an AdOutbox. Kind 0 first cancels the outbox's pending flushRunnable on
 * its worker before calling flushNext, and every other kind calls flushNext straight away.
 */
package org.telegram.messenger;

public final class CancelableStepRunnable implements Runnable {
    public final int kind;
    public final AdOutbox owner;

    public CancelableStepRunnable(AdOutbox adOutbox, int i) {
        this.kind = i;
        this.owner = adOutbox;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AdOutbox adOutbox = this.owner;
                adOutbox.worker.cancelRunnable(adOutbox.flushRunnable);
                adOutbox.flushNext();
                break;
            default:
                this.owner.flushNext();
                break;
        }
    }
}
