package org.telegram.messenger;

/**
 * Runnable whose action is chosen by kind. Kinds 0 and 2 do the same thing.
 */
public final class ChatTaskRunnable implements Runnable {
    public final int kind;
    public final ChatOwner owner;

    public ChatTaskRunnable(ChatOwner communicationChannelOwner, int i) {
        this.kind = i;
        this.owner = communicationChannelOwner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                owner.manager.setActive(true);
                return;
            }
            case 1: {
                // The pending entry is removed first. The notification is then sent by a
                // separately posted kind-3 run.
                owner.manager.pending.remove(owner.request.id);
                AndroidUtilities.post(new ChatTaskRunnable(owner, 3));
                return;
            }
            case 2: {
                owner.manager.setActive(true);
                return;
            }
            default: {
                ArtworkRequest artworkRequest = owner.request;
                NotificationCenter.getInstance(artworkRequest.account).postNotificationName(143, artworkRequest.id, 1);
                return;
            }
        }
    }
}
