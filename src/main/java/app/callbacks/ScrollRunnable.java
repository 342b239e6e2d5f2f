/*
 * Runs deferred work on a holder's list, chosen by kind. Kind 0 scrolls the list by amount along y
 * only. Any other kind sets the list's span count to amount.
 */
package app.callbacks;

import org.telegram.ui.Components.ListDialogBase;

public final class ScrollRunnable implements Runnable {
    public final GiftListHolder holder;
    public final int kind;
    public final int amount;

    public ScrollRunnable(GiftListHolder giftListHolder, int amount, int kind) {
        this.kind = kind;
        this.holder = giftListHolder;
        this.amount = amount;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.holder.list.scrollBy(0, this.amount);
                return;
            default:
                ListDialogBase list = this.holder.list;
                // When the list is null, this branch does nothing.
                if (list != null) {
                    list.setSpanCount(this.amount);
                    return;
                }
                return;
        }
    }
}
