package org.telegram.messenger;

/** The loaded result of a request, to be cached and delivered (SwitchTask 18). */
public class ArtworkResultTask {
    public final DownloadManager2 owner;
    public final ArtworkRequest request;

    public ArtworkResultTask(DownloadManager2 owner, ArtworkRequest request) {
        this.owner = owner;
        this.request = request;
    }
}
