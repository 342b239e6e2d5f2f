package org.telegram.messenger;

/** Observes the downloads of one file loader. */
public class DownloadObserver {
    public final FileHelper manager;

    public DownloadObserver(FileHelper manager) {
        this.manager = manager;
    }
}
