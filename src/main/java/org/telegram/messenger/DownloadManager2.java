package org.telegram.messenger;

/**
 * Loads the files that images and media come from: HTTP downloads (FileDownloadTask) report here
 * when they end, and the screens are told through fileLoaded / fileLoadFailed.
 */
public class DownloadManager2 {

    private static volatile DownloadManager2 instance;

    /**
     * A message's web page arrived (DispatchRunnable 3): its url is no longer waited for, so a
     * picture loaded for it is taken again from the cache.
     */
    public static void onWebPageLoaded(org.telegram.tgnet.TLRPC.Message message) {
        if (message != null && message.media != null && message.media.webpage != null && message.media.webpage.url != null) {
            DownloadManager2 manager = getInstance();
            synchronized (manager) {
                manager.loadingKeys.remove(message.media.webpage.url);
            }
        }
    }

    /** The picture of a photo's inline preview bytes, or null when they do not decode (options may be null). */
    public static android.graphics.Bitmap decodeStrippedThumb(android.graphics.BitmapFactory.Options options, byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * End of a download, on the main thread: state 2 is a finished (or cancelled) download, posted
     * as fileLoaded (url, file) unless cancelled; state 1 a failed one, posted as fileLoadFailed
     * (url, whether the failure was the server's answer or the network's). A waiting download takes
     * its place, and a looked-up picture's load ends (ChatOwner.onLoaded).
     */
    public void onTaskFinished(FileDownloadTask task, int state) {
        processQueue(task, state);
        ChatOwner lookup;
        synchronized (this) {
            lookup = lookupLoads.remove(task);
        }
        if (lookup != null) {
            lookup.onLoaded(state == 2 && !task.isCancelled());
        }
        if (state == 2) {
            if (!task.isCancelled()) {
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.fileLoaded, task.url, task.destination);
            }
        } else {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.fileLoadFailed, task.url, task.succeeded);
        }
    }

    /** The loader's own queue (thumbnails, cache reads) and the queue that delivers loaded pictures. */
    public final DispatchQueue queue = new DispatchQueue("imageLoadQueue");
    public final TaskQueue imageQueue = new TaskQueue("imageResultQueue");
    public final TaskQueue taskQueue = imageQueue;
    /** Keys of the thumbnails being made now. */
    public final java.util.HashSet<String> loadingKeys = new java.util.HashSet<>();
    /** The artwork lookups running, by request key. */
    public final java.util.HashMap<String, android.os.AsyncTask> artworkLookups = new java.util.HashMap<>();
    /** Loaded pictures: animated ones; persistent ("_f" keys, never counted); small ones; the rest. */
    public final DrawableCache animatedCache = new DrawableCache(32 * 1024 * 1024);
    public final DrawableCache persistentCache = new DrawableCache(8 * 1024 * 1024);
    public final DrawableCache smallCache = new DrawableCache(8 * 1024 * 1024);
    public final DrawableCache largeCache = new DrawableCache(64 * 1024 * 1024);
    public final java.util.HashMap<String, Integer> useCounts = new java.util.HashMap<>();
    /** HTTP downloads waiting to start, and those running (at most MAX_DOWNLOADS). */
    public final java.util.ArrayList<FileDownloadTask> pendingTasks = new java.util.ArrayList<>();
    public final java.util.ArrayList<FileDownloadTask> activeTasks = new java.util.ArrayList<>();
    public static final int MAX_DOWNLOADS = 4;
    /** Loads of looked-up pictures waiting to start, and those running by their download. */
    public final java.util.ArrayList<ChatOwner> lookupTasks = new java.util.ArrayList<>();
    public final java.util.HashMap<FileDownloadTask, ChatOwner> lookupLoads = new java.util.HashMap<>();

    /**
     * Looks up a request's artwork (its location url) and loads the picture found; the key counts
     * as loading until the load ends (142 with the picture, 143 when it failed).
     */
    public synchronized void loadArtwork(ArtworkRequest request) {
        ArtworkLookupTask task = new ArtworkLookupTask(this, request);
        loadingKeys.add(request.key);
        artworkLookups.put(request.key, task);
        task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) new Void[0]);
    }

    public synchronized void incrementUseCount(String key) {
        Integer count = useCounts.get(key);
        useCounts.put(key, count == null ? 1 : count + 1);
    }

    public android.graphics.drawable.BitmapDrawable getAnimatedFromCache(String key) {
        android.graphics.drawable.Drawable drawable = animatedCache.get(key);
        return drawable instanceof android.graphics.drawable.BitmapDrawable ? (android.graphics.drawable.BitmapDrawable) drawable : null;
    }

    public android.graphics.drawable.BitmapDrawable getBitmapFromCache(String key) {
        android.graphics.drawable.Drawable drawable = persistentCache.get(key);
        if (drawable == null) {
            drawable = smallCache.get(key);
        }
        if (drawable == null) {
            drawable = largeCache.get(key);
        }
        return drawable instanceof android.graphics.drawable.BitmapDrawable ? (android.graphics.drawable.BitmapDrawable) drawable : null;
    }

    /** Reads which cache directories exist, by type (4: the cache directory). */
    public android.util.SparseArray<java.io.File> readCache() {
        android.util.SparseArray<java.io.File> dirs = new android.util.SparseArray<>();
        java.io.File dir = FileHelper.getDirectory(4);
        if (dir.isDirectory()) {
            dirs.put(4, dir);
        }
        return dirs;
    }

    /** A download ended (finished may be null): starts waiting downloads while fewer than MAX_DOWNLOADS run. */
    public synchronized void processQueue(FileDownloadTask finished, int state) {
        if (finished != null) {
            activeTasks.remove(finished);
        }
        while (activeTasks.size() < MAX_DOWNLOADS && !pendingTasks.isEmpty()) {
            FileDownloadTask task = pendingTasks.remove(0);
            activeTasks.add(task);
            task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /** A lookup's load may go on (active): the waiting lookups are started. */
    public void setActive(boolean active) {
        if (active) {
            runLookups(false);
        }
    }

    /** Starts the waiting lookups' loads (force: also while downloads are running). */
    public void runLookups(boolean force) {
        while (!lookupTasks.isEmpty() && (force || activeTasks.size() < MAX_DOWNLOADS)) {
            lookupTasks.remove(0).start();
        }
    }

    /** Decodes the file at path (or uri) scaled down to about maxWidth x maxHeight; useMaxScale: the larger ratio. */
    public static android.graphics.Bitmap loadBitmap(String path, android.net.Uri uri, float maxWidth, float maxHeight, boolean useMaxScale) {
        try {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (path == null && uri != null) {
                path = uri.getPath();
            }
            if (path == null) {
                return null;
            }
            android.graphics.BitmapFactory.decodeFile(path, options);
            float scaleW = options.outWidth / maxWidth;
            float scaleH = options.outHeight / maxHeight;
            float scale = useMaxScale ? Math.max(scaleW, scaleH) : Math.min(scaleW, scaleH);
            int sample = 1;
            while (scale >= sample * 2) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return android.graphics.BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            FileLog.e(e);
            return null;
        }
    }
}
