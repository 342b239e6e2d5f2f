/*
 * Tests how premium gift code options reach a callback. RequestResultHandler passes the server's
 * option list to the callback, or leaves the result null on an error, without changing any price.
 * ProductsCallback overwrites the currency and amount of each option whose store product appears
 * in the store answer. Both post their result to the main thread, so each test idles the looper
 * before checking.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import billing.PurchaseResult;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

@RunWith(RobolectricTestRunner.class)
public class RequestResultHandlerTest {

    /**
     * Every option starts priced in XTR, so a price taken from the store visibly replaces it.
     */
    private static TLRPC.TL_premiumGiftCodeOption option(String product, long amount) {
        TLRPC.TL_premiumGiftCodeOption option = new TLRPC.TL_premiumGiftCodeOption();
        option.store_product = product;
        option.currency = "XTR";
        option.amount = amount;
        return option;
    }

    @Test
    public void giftCodeOptionsGoToTheCallbackUnpricedWhileTheStoreIsUnavailable() {
        Vector vector = new Vector();
        TLRPC.TL_premiumGiftCodeOption sold = option("gift_code_3m", 500);
        TLRPC.TL_premiumGiftCodeOption unsold = option(null, 900);
        vector.objects.add(sold);
        vector.objects.add(unsold);
        Object[] got = new Object[1];
        TLRPC.Chat chat = new TLRPC.TL_chat();

        // An error reply with no result leaves got[0] null.
        new RequestResultHandler(chat, 0, (org.telegram.messenger.l80) result -> got[0] = result, 0).run(null, new TLRPC.TL_error());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(got[0]);

        new RequestResultHandler(chat, 0, (org.telegram.messenger.l80) result -> got[0] = result, 0).run(vector, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The option list reaches the callback in server order, and the sold option keeps 500 XTR.
        assertEquals(Arrays.asList(sold, unsold), got[0]);
        assertEquals("XTR", sold.currency);
        assertEquals(500, sold.amount);
    }

    @Test
    public void storeAnswerPricesTheOptionsItSellsInMicros() {
        TLRPC.TL_premiumGiftCodeOption sold = option("gift_code_3m", 500);
        TLRPC.TL_premiumGiftCodeOption unsold = option(null, 900);
        ArrayList<TLRPC.TL_premiumGiftCodeOption> options = new ArrayList<>(Arrays.asList(sold, unsold));
        Object[] got = new Object[1];
        // The store lists gift_code_3m at 4,990,000 in EUR plus an unrelated product. The option
        // with no store product has nothing to match.
        List<ProductDetails> store = Arrays.asList(new ProductDetails("gift_code_3m", 4_990_000L, "EUR"), new ProductDetails("other", 1L, "EUR"));

        // With an OK purchase result, the callback receives the very list it was given.
        new ProductsCallback(options, null, 0, result -> got[0] = result, 0).h(new PurchaseResult(PurchaseResult.OK, ""), store);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(options, got[0]);
        assertEquals("EUR", sold.currency);
        // The store amount is copied as given, in micros, with no conversion; the unmatched option
        // keeps 900 XTR.
        assertEquals(4_990_000L, sold.amount);
        assertEquals("XTR", unsold.currency);
        assertEquals(900, unsold.amount);
    }
}
