package app.callbacks;

import android.view.View;

import com.rovegram.messenger.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.cj;
import org.telegram.messenger.u80;
import org.telegram.ui.ActionBar.d6_2;
import org.telegram.ui.ActionBar.g2_2;
import org.telegram.ui.Components.xb_2;

/**
 * Kind 0 dismisses the dialog, kind 1 submits the picked bid, and any other kind moves the picker
 * to the current minimum.
 */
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
                // The minimum is narrowed from long to int for the comparison. A bid equal to the
                // minimum is accepted.
                int minimumBid = (int) auctionDialog.auctionState.minimumBid();
                // A bid below the minimum is not placed. A notice built from minimumBid is shown
                // instead.
                if (value < minimumBid) {
                    AndroidUtilities.D3(auctionDialog.inputView);
                    g2_2 container = auctionDialog.c;
                    d6_2 provider = auctionDialog.J0;
                    xb_2 factory = new xb_2(container, provider);
                    u80.s(cj.G(minimumBid, "Gift2AuctionMinimumBidIncreased"), factory, R.raw.info, 36);
                    return;
                }
                auctionDialog.placeBid(value);
                return;
            default:
                this.dialog.bidPicker.setValueAnimated((int) this.dialog.auctionState.minimumBid());
                return;
        }
    }
}
