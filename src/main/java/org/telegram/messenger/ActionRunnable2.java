package org.telegram.messenger;

/**
 * Hands a boolean result to a callback when run (posted to the thread the callback expects); also
 * the action a message cell button runs. kinds 3 (an ad event's dispatch) and 4 hand it to a
 * BooleanCallback. Other kinds are added with their callers.
 */
public final class ActionRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean value;

    public ActionRunnable2(int kind, Object target, boolean value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
            case 4:
                ((BooleanCallback) target).onResult(value);
                return;
            case 5:
                // The location settings allow updates (LocationResultConsumer code 0).
                ((DownloadQueue) target).startUpdates(value);
                return;
            default:
                throw new IllegalStateException("Unknown action kind " + kind);
        }
    }
}
