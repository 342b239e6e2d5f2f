package app.callbacks;

import android.app.Dialog;

import org.telegram.messenger.Utilities;
import org.telegram.ui.Components.ItemHolder;

/** The end of buying stars as a gift for userId from a sheet's option row: on success the sheet closes. */
public final class GiftCallback implements Utilities.Callback2<Boolean, String> {
    public final Dialog sheet;
    public final ItemHolder option;
    public final long userId;
    public final int kind;

    public GiftCallback(Dialog sheet, ItemHolder option, long userId, int kind) {
        this.sheet = sheet;
        this.option = option;
        this.userId = userId;
        this.kind = kind;
    }

    @Override
    public void run(Boolean success, String error) {
        if (Boolean.TRUE.equals(success)) {
            sheet.dismiss();
        }
    }
}
