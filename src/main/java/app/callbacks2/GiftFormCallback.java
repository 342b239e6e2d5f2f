/*
 * Handles the reply to a star-gift payment-form request by clearing the loading state and, when a
 * form arrived, opening a GiftPaymentFlow for the stored unique gift. The constructor only
 * captures the fragment, optional LoadingController, payment source, gift, owner id, text and
 * flag. onResult builds a PaymentFormWrapper from the payment source and the form. It passes these
 * values unchanged into a GiftPaymentCallback and the flow, so the payment's outcome is reported
 * back to the same fragment and controller.
 */
package app.callbacks2;

import android.content.Context;

import app.callbacks.LoadingController;
import app.payments.PaymentSource;
import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;

public final class GiftFormCallback implements ResultCallback3 {
    public final ChatPreviewFragment holder;
    public final LoadingController resolver;
    public final PaymentSource dialogSource;
    public final TL_stars.TL_starGiftUnique gift;
    public final long ownerId;
    public final TLRPC.TL_textWithEntities text;
    public final boolean notify;

    public GiftFormCallback(
            ChatPreviewFragment dialog,
            LoadingController resolver,
            PaymentSource dialogSource,
            TL_stars.TL_starGiftUnique gift,
            long ownerId,
            TLRPC.TL_textWithEntities text,
            boolean notify
    ) {
        this.holder = dialog;
        this.resolver = resolver;
        this.dialogSource = dialogSource;
        this.gift = gift;
        this.ownerId = ownerId;
        this.text = text;
        this.notify = notify;
    }

    @Override
    public final void onResult(Object result) {
        TLRPC.TL_payments_paymentFormStarGift form =
                (TLRPC.TL_payments_paymentFormStarGift) result;
        ChatPreviewFragment dialog = this.holder;

        // The loading indicators are reset before the null check, so an empty reply still stops
        // both spinners; the method then returns without opening anything.
        dialog.sendButton.setLoading(false);
        // resolver is optional, and its progress button is only reset while it is still marked
        // loading.
        if (resolver != null && resolver.loading) {
            resolver.loading = false;
            resolver.progressButton.setProgress(false);
        }
        if (form == null) {
            return;
        }
        PaymentFormWrapper sheet = new PaymentFormWrapper(dialogSource, form);

        Context context = dialog.getContext();
        ActionBarHost resourceProvider = dialog.resourceProvider;
        final int accountId = dialog.currentAccount;
        String name = dialog.getTitleText();
        TL_stars.TL_starGiftUnique nftGift = gift;
        long convoId = this.ownerId;
        TLRPC.TL_textWithEntities message = this.text;

        boolean hideName = this.notify;

        GiftPaymentCallback callback = new GiftPaymentCallback(
                dialog,
                nftGift,
                convoId,
                message,
                hideName,
                resolver
        );

        // The fragment's title text is passed as the display name, and the boolean argument is
        // always false from this callback.
        GiftPaymentFlow gifting = new GiftPaymentFlow(
                context,
                resourceProvider,
                nftGift,
                sheet,
                accountId,
                convoId,
                name,
                false,
                callback
        );

        gifting.show();
    }
}
