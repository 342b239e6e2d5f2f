package org.telegram.messenger;

import java.io.File;

/** The load of a request's picture from the url its lookup found (SwitchTask 17 creates it). */
public class ChatOwner {
    public final DownloadManager2 loader;
    public final ArtworkRequest request;
    public final String url;

    public ChatOwner(DownloadManager2 loader, ArtworkRequest request, String url) {
        this.loader = loader;
        this.request = request;
        this.url = url;
    }

    /** Queues the download of the url into the cache directory. */
    public void start() {
        loader.pendingTasks.add(new FileDownloadTask(loader, url, new File(FileHelper.getDirectory(4), request.key + ".jpg"), null, 0));
        loader.processQueue(null, 0);
    }
}
