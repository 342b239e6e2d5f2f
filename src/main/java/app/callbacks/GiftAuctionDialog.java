package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Sheet for bidding on a gift auction: the picker holds the bid in stars, auctionState the auction's
 * current minimum; placeBid sends an accepted bid to the server.
 */
public class GiftAuctionDialog extends r2_2 {

    /** The auction as last loaded. */
    public static class AuctionState {
        public long giftId;
        public long minBid;

        public long minimumBid() {
            return minBid;
        }
    }

    /** Picks a bid in stars. */
    public static class BidPicker extends View {
        private int value;

        public BidPicker(Context context) {
            super(context);
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
            invalidate();
        }

        public void setValueAnimated(int value) {
            setValue(value);
        }
    }

    public final AuctionState auctionState = new AuctionState();
    public final BidPicker bidPicker;
    public final EditText inputView;
    public final int currentAccount = AccountRegistry.selectedAccount;

    public GiftAuctionDialog(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        bidPicker = new BidPicker(context);
        inputView = new EditText(context);
        layout.addView(bidPicker);
        layout.addView(inputView);
        containerView.addView(layout);
    }

    /**
     * Bids stars at the auction. Taken, the auction's minimum becomes the one the server names and
     * the sheet closes; refused, the server's reason is shown and the sheet stays.
     */
    public void placeBid(int stars) {
        TL_stars.placeStarGiftAuctionBid req = new TL_stars.placeStarGiftAuctionBid();
        req.gift_id = auctionState.giftId;
        req.bid_amount = stars;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TL_stars.TL_starGiftAuctionState) {
                auctionState.minBid = ((TL_stars.TL_starGiftAuctionState) response).min_bid_amount;
                dismiss();
            } else {
                AndroidUtilities.shakeView(inputView);
                BulletinFactory.of(containerView, resourcesProvider).createErrorBulletin(error).show();
            }
        }));
    }
}
