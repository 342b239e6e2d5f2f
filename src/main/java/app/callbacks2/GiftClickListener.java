package app.callbacks2;

import android.view.View;

import org.telegram.tgnet.tl.TL_stars;

/** Gift taps of the gift sheets, chosen by kind. Kind 0: shows the adapter's gift at index in the sheet. */
public final class GiftClickListener implements View.OnClickListener {

    public final ChatPreviewFragment sheet;
    public final int index;
    public final int kind;

    public GiftClickListener(ChatPreviewFragment sheet, int index, int kind) {
        this.sheet = sheet;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0 && sheet.adapter != null && sheet.adapter.get(index) instanceof TL_stars.SavedStarGift) {
            sheet.savedGift = (TL_stars.SavedStarGift) sheet.adapter.get(index);
            sheet.updateSummary();
        }
    }
}
