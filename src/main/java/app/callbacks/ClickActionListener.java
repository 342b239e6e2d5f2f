/*
 * Reacts to taps on the gift auction dialog, choosing the action by kind: kind 0 dismisses the
 * dialog, kind 1 submits the bid from bidPicker only if it meets the auction's current minimum,
 * and any other kind moves the picker to that minimum. Every branch reads and acts on state held
 * by the dialog passed in.
 */
package app.callbacks;

import android.view.View;

import com.rovegram.messenger.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.BulletinFactory;

public final class ClickActionListener implements View.OnClickListener {
    public final GiftAuctionDialog dialog;
    public final int kind;

    public ClickActionListener(GiftAuctionDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                GiftAuctionDialog auctionDialog = this.dialog;
                int value = auctionDialog.bidPicker.getValue();
                int minimumBid = (int) auctionDialog.auctionState.minimumBid();
                // Bids below the minimum are refused. The input shakes and a bulletin names the
                // minimum. For example, with a minimum of 500, a picker value of 450 stops here
                // and 500 reaches placeBid.
                if (value < minimumBid) {
                    AndroidUtilities.shakeView(auctionDialog.inputView);
                    BulletinFactory factory = BulletinFactory.of(auctionDialog.containerView, auctionDialog.resourcesProvider);
                    factory.createSimpleBulletin(R.raw.info, 36, LocaleController.formatPluralString("Gift2AuctionMinimumBidIncreased", minimumBid)).show();
                    return;
                }
                auctionDialog.placeBid(value);
                return;
            default:
                // The minimum is read again on each tap, so the picker snaps to the current value,
                // with animation.
                this.dialog.bidPicker.setValueAnimated((int) this.dialog.auctionState.minimumBid());
                return;
        }
    }
}
