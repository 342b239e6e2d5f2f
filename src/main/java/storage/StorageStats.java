package storage;

import android.content.Context;
import android.os.StatFs;

/** Free space of the app's internal storage. */
public final class StorageStats {

    private static volatile StorageStats instance;

    private final Context context;

    private StorageStats(Context context) {
        this.context = context;
    }

    public static StorageStats getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageStats.class) {
                if (instance == null) {
                    instance = new StorageStats(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    /** Bytes available to the app where its files are kept. */
    public long getSize() {
        return new StatFs(context.getFilesDir().getPath()).getAvailableBytes();
    }
}
