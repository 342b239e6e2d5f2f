/*
 * Runnable that finishes a keyed load in two passes chosen by kind. Kind 0 clears the request key
 * from the loader's in-flight set. It then posts a kind 1 copy, with the same owner and flag, to
 * the UI thread. Kind 1 tells the request's account about success along with the result, or about
 * failure.
 */
package org.telegram.messenger;

public final class ChatStateTask implements Runnable {
    public final ChatOwner owner;
    public final Boolean success;
    public final int kind;

    public ChatStateTask(ChatOwner target, Boolean result, int op) {
        this.kind = op;
        this.owner = target;
        this.success = result;
    }

    @Override
    public final void run() {
        ArtworkRequest entry;
        switch (this.kind) {
            case 0:
                // The key is dropped from loadingKeys before the result is announced.
                this.owner.loader.loadingKeys.remove(this.owner.request.key);
                // Notification happens in this later UI-thread copy, not on the thread that ran
                // kind 0.
                AndroidUtilities.runOnUIThread(new ChatStateTask(this.owner, this.success, 1));
                return;
            default:
                entry = this.owner.request;
                // success is unboxed here, so it must be non-null when kind 1 runs.
                if (this.success.booleanValue()) {
                    NotificationCenter notificationCenter = NotificationCenter.getInstance(entry.account);
                    notificationCenter.postNotificationName(142, entry.key, entry.result);
                    return;
                }
                NotificationCenter notificationCenter2 = NotificationCenter.getInstance(entry.account);
                notificationCenter2.postNotificationName(143, entry.key, 2);
                return;
        }
    }
}
