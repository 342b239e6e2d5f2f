package org.telegram.messenger;

/** The end of a MediaDataController update request (RequestCallback kind 0): 11 applied, 10 failed; posts mediaDataUpdatesApplied. */
public final class MediaDataTask implements Runnable {
    public final MediaDataController owner;
    public final int kind;

    public MediaDataTask(MediaDataController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.getNotificationCenter().postNotificationName(NotificationCenter.mediaDataUpdatesApplied, kind == 11);
    }
}
