package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.function.IntConsumer;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

/**
 * Sheet for bidding on a gift auction: the picker holds the bid in stars, auctionState the auction's
 * current minimum; placeBid hands an accepted bid to onBid.
 */
public class GiftAuctionDialog extends r2_2 {

    /** The auction as last loaded. */
    public static class AuctionState {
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
    public IntConsumer onBid;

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

    public void placeBid(int stars) {
        if (onBid != null) {
            onBid.accept(stars);
        }
    }
}
