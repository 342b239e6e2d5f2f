package app.chat.ui;

import org.telegram.messenger.Utilities;

/** The answer to applying a gift code: kind 0 (applied) clears loading and closes the sheet; kind 1 (error) only clears loading. */
public final class GiftCodeCallback implements Utilities.Callback<Object> {
    public final GiftCodeSheet sheet;
    public final int kind;

    public GiftCodeCallback(GiftCodeSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run(Object result) {
        sheet.applyButton.setLoading(false);
        if (kind == 0) {
            sheet.dismiss();
        }
    }
}
