package org.telegram.messenger;

import java.io.File;

/** The load of a request's picture from the url its lookup found (SwitchTask 17 creates it). */
public class ChatOwner {
    public final DownloadManager2 loader;
    public final ArtworkRequest request;
    public final String url;
    /** Where the picture is downloaded to: the cache directory, under the request's key. */
    public final File file;

    public ChatOwner(DownloadManager2 loader, ArtworkRequest request, String url) {
        this.loader = loader;
        this.request = request;
        this.url = url;
        this.file = new File(FileHelper.getDirectory(4), request.key + ".jpg");
    }

    /** Queues the download of the url into the cache directory. */
    public void start() {
        FileDownloadTask task = new FileDownloadTask(loader, url, file, null, 0);
        synchronized (loader) {
            loader.lookupLoads.put(task, this);
            loader.pendingTasks.add(task);
        }
        loader.processQueue(null, 0);
    }

    /**
     * The download ended: a loaded picture is cached and set as the request's result (SwitchTask 18),
     * then, in the image queue's order, the load ends (ChatStateTask).
     */
    public void onLoaded(boolean loaded) {
        loader.imageQueue.post(() -> {
            android.graphics.Bitmap bitmap = loaded ? android.graphics.BitmapFactory.decodeFile(file.getPath()) : null;
            if (bitmap != null) {
                new SwitchTask(18, new ArtworkResultTask(loader, request), new android.graphics.drawable.BitmapDrawable(ApplicationLoader.applicationContext.getResources(), bitmap)).run();
            }
            loader.imageQueue.post(new ChatStateTask(this, bitmap != null, 0));
        });
    }
}
