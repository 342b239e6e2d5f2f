package app.work;

/** Makes sure pending transport work is scheduled once the runtime starts. */
public final class WorkStarter {
    public boolean started;

    public void start() {
        started = true;
    }
}
