package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * A single message fetched from the server (MessageFetchDelegate), on the UI thread: kind 1 keeps
 * it as the dialog's loaded copy of that message and posts messageLoaded (dialog, id, message).
 */
public final class MessageUpdateTask implements Runnable {
    public final MediaDataController owner;
    public final long dialogId;
    public final long messageId;
    public final TLRPC.Message message;
    public final int kind;

    public MessageUpdateTask(MediaDataController owner, long dialogId, long messageId, TLRPC.Message message, int kind) {
        this.owner = owner;
        this.dialogId = dialogId;
        this.messageId = messageId;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.loadedMessages.put(dialogId + "_" + messageId, message);
        owner.getNotificationCenter().postNotificationName(NotificationCenter.messageLoaded, dialogId, messageId, message);
    }
}
