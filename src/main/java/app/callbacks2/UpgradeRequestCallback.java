package app.callbacks2;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Replies of the gift sheet's upgrade requests, chosen by kind.
 * Kind 1: a fresh upgrade payment form (asked for when a price expired). On the UI thread the sheet
 * takes the form and its button is refreshed with the new price.
 */
public final class UpgradeRequestCallback implements RequestDelegate {

    public final ChatPreviewFragment sheet;
    public final int kind;

    public UpgradeRequestCallback(ChatPreviewFragment sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        if (kind != 1) {
            return;
        }
        AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.TL_payments_paymentFormStarGift) {
                sheet.paymentForm = (TLRPC.TL_payments_paymentFormStarGift) response;
                if (sheet.refreshTask != null) {
                    sheet.refreshTask.run();
                }
            }
        });
    }
}
