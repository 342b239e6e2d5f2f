package app.chat.ui;

import billing.PurchaseResult;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.l80;
import org.telegram.messenger.q1_2;
import org.telegram.tgnet.TLRPC;

/**
 * The store's answer for the premium gift code options' products (kind 0): each option sold in the
 * store takes the store's price (micro-units) and currency; the options then go to the callback
 * on the UI thread.
 */
public final class ProductsCallback implements q1_2 {
    public final ArrayList<TLRPC.TL_premiumGiftCodeOption> options;
    public final TLRPC.Chat chat;
    public final int extra;
    public final l80 callback;
    public final int kind;

    public ProductsCallback(ArrayList<TLRPC.TL_premiumGiftCodeOption> options, TLRPC.Chat chat, int extra, l80 callback, int kind) {
        this.options = options;
        this.chat = chat;
        this.extra = extra;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void h(PurchaseResult result, List productDetailsList) {
        if (productDetailsList != null) {
            for (Object item : productDetailsList) {
                ProductDetails details = (ProductDetails) item;
                ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
                for (TLRPC.TL_premiumGiftCodeOption option : options) {
                    if (offer != null && details.getProductId().equals(option.store_product)) {
                        option.amount = offer.getPriceAmountMicros();
                        option.currency = offer.getPriceCurrencyCode();
                    }
                }
            }
        }
        AndroidUtilities.runOnUIThread(new OptionsRunnable(chat, extra, options, callback, 1));
    }
}
