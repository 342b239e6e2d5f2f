package app.payments;

import android.app.Activity;

import java.util.List;

import app.callbacks.GiftCallback;
import app.callbacks2.StarsController;
import billing.PurchaseResult;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.q1_2;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

/**
 * The store's answer to the product query of a stars gift. Without the product (store unavailable
 * or unknown product) the purchase ends unsuccessfully with the store's message.
 */
public final class GiftPurchaseCallback implements q1_2 {
    public final StarsController payments;
    public final GiftCallback whenDone;
    public final TLRPC.TL_inputStorePaymentStarsGift purpose;
    public final TL_stars.TL_starsGiftOption option;
    public final Activity activity;

    public GiftPurchaseCallback(StarsController payments, GiftCallback whenDone, TLRPC.TL_inputStorePaymentStarsGift purpose, TL_stars.TL_starsGiftOption option, Activity activity) {
        this.payments = payments;
        this.whenDone = whenDone;
        this.purpose = purpose;
        this.option = option;
        this.activity = activity;
    }

    @Override
    public void h(PurchaseResult result, List details) {
        if (result.responseCode != PurchaseResult.OK || details == null || details.isEmpty()) {
            AndroidUtilities.runOnUIThread(() -> whenDone.run(false, result.debugMessage));
        }
    }
}
