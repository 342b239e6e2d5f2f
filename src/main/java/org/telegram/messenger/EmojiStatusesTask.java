package org.telegram.messenger;

/**
 * Kind 18 (EmojiStatusLoader, cached lists read): tells the account's screens that the emoji status
 * lists changed (emojiStatusesDidLoad with no arguments: every type).
 */
public final class EmojiStatusesTask implements Runnable {
    public final MediaDataController owner;
    public final int kind;

    public EmojiStatusesTask(MediaDataController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.getNotificationCenter().postNotificationName(NotificationCenter.emojiStatusesDidLoad);
    }
}
