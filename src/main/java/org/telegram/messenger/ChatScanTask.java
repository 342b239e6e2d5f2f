package org.telegram.messenger;

import java.util.ArrayList;

/**
 * Kind 11 (LocationSharingTask 0), on the UI thread: the users and chats the restored live locations
 * name are put in the messages controller, then the restored items go back to the queue.
 */
public final class ChatScanTask implements Runnable {
    public final DownloadQueue owner;
    public final ArrayList users;
    public final ArrayList chats;
    public final ArrayList<DownloadItem> items;
    public final int kind;

    public ChatScanTask(DownloadQueue owner, ArrayList users, ArrayList chats, ArrayList<DownloadItem> items, int kind) {
        this.owner = owner;
        this.users = users;
        this.chats = chats;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.getMessagesController().putUsers(users, true);
        owner.getMessagesController().putChats(chats, true);
        owner.onSharingRestored(items);
    }
}
