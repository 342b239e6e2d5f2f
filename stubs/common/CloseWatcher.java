// Stands in for ML Kit's CloseGuard: runs the closer when the translator is closed.
package common;

public final class CloseWatcher {
    public final Object owner;
    public final Cleaner cleaner;
    public final Runnable closer;
    public final Object handle;

    public CloseWatcher(Object owner, Cleaner cleaner, Runnable closer, Object handle) {
        this.owner = owner;
        this.cleaner = cleaner;
        this.closer = closer;
        this.handle = handle;
    }

    public void close() {
        closer.run();
    }
}
