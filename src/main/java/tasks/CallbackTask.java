package tasks;

/** A callback run later on the UI thread for a target; kind 20 is a search update with nothing left to do. */
public final class CallbackTask implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
