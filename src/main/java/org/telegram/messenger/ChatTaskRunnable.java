/*
 * Runs one of three actions on a ChatOwner, picked by kind. Kinds 0 and 2 both activate the
 * owner's loader. Kind 1 removes the request key from the loader's loadingKeys and then posts kind
 * 3 to the UI thread. Kind 3 posts notification 143 with the key and 1 on the request's account.
 */
package org.telegram.messenger;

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
                owner.loader.setActive(true);
                return;
            }
            case 1: {
                owner.loader.loadingKeys.remove(owner.request.key);
                // The notification goes out from the UI thread, after the key has been removed.
                AndroidUtilities.runOnUIThread(new ChatTaskRunnable(owner, 3));
                return;
            }
            case 2: {
                owner.loader.setActive(true);
                return;
            }
            default: {
                ArtworkRequest artworkRequest = owner.request;
                NotificationCenter.getInstance(artworkRequest.account).postNotificationName(143, artworkRequest.key, 1);
                return;
            }
        }
    }
}
