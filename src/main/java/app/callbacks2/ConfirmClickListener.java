/*
 * Sends a convertStarGift request for the stored gift when the dialog button is pressed, then
 * handles the answer on the UI thread: a server error becomes a bulletin over the sheet, and
 * success closes the sheet.
 */
package app.callbacks2;

import android.content.DialogInterface;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Confirmation buttons of the gift sheets, chosen by kind.
 * Kind 1: converts the sheet's gift (from peer userId) into stars, then closes the sheet.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final ChatPreviewFragment sheet;
    public final TL_stars.InputSavedStarGift gift;
    public final long userId;
    public final int kind;

    public ConfirmClickListener(ChatPreviewFragment sheet, TL_stars.InputSavedStarGift gift, long userId, int kind) {
        this.sheet = sheet;
        this.gift = gift;
        this.userId = userId;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only kind 1 has an action; taps on listeners of any other kind do nothing.
        if (kind != 1) {
            return;
        }
        TL_stars.convertStarGift req = new TL_stars.convertStarGift();
        req.stargift = gift;
        // The answer comes back off the UI thread, so the bulletin and the dismiss are posted to
        // it because they touch views.
        ConnectionsManager.getInstance(sheet.currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error != null) {
                // On error the sheet stays open, so the bulletin shows over it.
                sheet.bulletins().showForError(error, false);
            } else {
                sheet.dismiss();
            }
        }));
    }
}
