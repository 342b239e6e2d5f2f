package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickActionListenerTest {

    @Test
    public void bidBelowTheMinimumIsRefusedAndTheMinimumItselfIsPlaced() {
        GiftAuctionDialog dialog = new GiftAuctionDialog(RuntimeEnvironment.getApplication(), null);
        dialog.auctionState.minBid = 500;
        ArrayList<Integer> bids = new ArrayList<>();
        dialog.onBid = bids::add;

        dialog.bidPicker.setValue(499);
        new ClickActionListener(dialog, 1).onClick(null);
        assertTrue(bids.isEmpty());
        TextView notice = (TextView) dialog.containerView.getChildAt(dialog.containerView.getChildCount() - 1);
        assertEquals("The minimum bid is now 500 stars.", notice.getText().toString());

        new ClickActionListener(dialog, 2).onClick(null);
        assertEquals(500, dialog.bidPicker.getValue());
        new ClickActionListener(dialog, 1).onClick(null);
        assertEquals(Arrays.asList(500), bids);
    }
}
