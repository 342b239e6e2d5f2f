package app.callbacks2;

import org.telegram.messenger.MessageObject;

/**
 * A paid reaction the user has given but that is not sent yet: for a short time it can be undone.
 * Committing it makes it final and clears it from the account's stars controller.
 */
public class PendingReaction {
    public final int currentAccount;
    public final MessageObject messageObject;
    /** Stars given so far. */
    public long amount;
    public boolean committed;
    public boolean cancelled;

    public PendingReaction(int account, MessageObject messageObject, long amount) {
        this.currentAccount = account;
        this.messageObject = messageObject;
        this.amount = amount;
    }

    public void commit() {
        if (committed || cancelled) {
            return;
        }
        committed = true;
        StarsController controller = StarsController.getInstance(currentAccount, false);
        if (controller.pendingReaction == this) {
            controller.pendingReaction = null;
        }
    }
}
