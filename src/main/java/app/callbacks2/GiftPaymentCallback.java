/*
 * Instances are handed to sendRequest as the RequestDelegate, which calls run with either a
 * response or an error. All UI work is posted to the main thread, and sheet and resolver are the
 * only fields that run reads.
 */
package app.callbacks2;

import app.callbacks.LoadingController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Answer to paying for a gift: on the main thread, an error is shown as a bulletin and the button's
 * progress stops; a success closes the gift sheet.
 */
public final class GiftPaymentCallback implements RequestDelegate {
    public final ChatPreviewFragment sheet;
    public final TL_stars.TL_starGiftUnique gift;
    public final long peerId;
    public final TLRPC.TL_textWithEntities message;
    public final boolean hideName;
    public final LoadingController resolver;

    public GiftPaymentCallback(ChatPreviewFragment sheet, TL_stars.TL_starGiftUnique gift, long peerId,
            TLRPC.TL_textWithEntities message, boolean hideName, LoadingController resolver) {
        this.sheet = sheet;
        this.gift = gift;
        this.peerId = peerId;
        this.message = message;
        this.hideName = hideName;
        this.resolver = resolver;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(() -> {
            // A null resolver means there is no progress button to reset. The reset comes before
            // the error check, so the spinner stops on success and on failure alike.
            if (resolver != null) {
                resolver.loading = false;
                resolver.progressButton.setProgress(false);
            }
            if (error != null) {
                BulletinFactory.global().createErrorBulletin(error).show();
                return;
            }
            // The response itself is not read: any answer without an error closes the sheet.
            sheet.dismiss();
        });
    }
}
