package app.boosts;

import org.telegram.ui.ActionBar.r2_2;

import app.giftcode.GiftCodeController;

/** A gift code shown in a sheet (dialog), which closes when the code can't be applied. */
public class GiftCodeSheetController extends GiftCodeController {
    public final r2_2 dialog;

    public GiftCodeSheetController(String slug, boolean canApply, r2_2 dialog) {
        super(slug, canApply);
        this.dialog = dialog;
    }
}
