/*
 * Posts notification 34 with the peer id, thread id and message id array through the host's
 * notification center when run. Every kind value leads to the same call.
 */
package org.telegram.messenger;

public final class NotificationRunnable implements Runnable {
    public final int kind;
    public final MediaDataController host;
    public final long peerId, threadId;
    /**
     * The array reference passed in is stored and posted as is.
     */
    public final int[] messageIds;

    public NotificationRunnable(MediaDataController host, long peerId, long threadId, int[] messageIds, int kind) {
        this.kind = kind;
        this.host = host;
        this.peerId = peerId;
        this.threadId = threadId;
        this.messageIds = messageIds;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                host.getNotificationCenter().postNotificationName(34, peerId, threadId, messageIds);
                break;
            case 1:
                host.getNotificationCenter().postNotificationName(34, peerId, threadId, messageIds);
                break;
            default:
                host.getNotificationCenter().postNotificationName(34, peerId, threadId, messageIds);
                break;
        }
    }
}
