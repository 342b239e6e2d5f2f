package app.storage;

import android.os.Handler;

import java.util.HashMap;

/** Files waiting to be written to the cache, by output id; the handler runs the writes. */
public final class PendingFileStore {
    public final Object lock = new Object();
    public final HashMap pendingFiles = new HashMap();
    public final Handler handler;

    public PendingFileStore(Handler handler) {
        this.handler = handler;
    }
}
