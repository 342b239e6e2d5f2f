package app.callbacks2;

import org.telegram.tgnet.tl.TL_stars;

/** What runs after a gift left the sheet's owner, chosen by kind. Kind 2: the transferred gift's sheet closes and the lists refresh. */
public final class GiftTransferCallback implements Runnable {

    public final ChatPreviewFragment sheet;
    public final TL_stars.TL_starGiftUnique gift;
    public final int kind;

    public GiftTransferCallback(ChatPreviewFragment sheet, TL_stars.TL_starGiftUnique gift, int kind) {
        this.sheet = sheet;
        this.gift = gift;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            sheet.dismiss();
            sheet.refreshGifts(false);
        }
    }
}
