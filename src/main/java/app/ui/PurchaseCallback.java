package app.ui;

import android.app.Dialog;

import org.telegram.messenger.Utilities;
import org.telegram.ui.Components.ItemHolder;

/** The end of buying a stars pack from a sheet's option row (kind 5: top-up sheet, 6: balance sheet): on success the sheet closes. */
public final class PurchaseCallback implements Utilities.Callback2<Boolean, String> {
    public final int kind;
    public final Dialog sheet;
    public final ItemHolder option;

    public PurchaseCallback(int kind, Dialog sheet, ItemHolder option) {
        this.kind = kind;
        this.sheet = sheet;
        this.option = option;
    }

    @Override
    public void run(Boolean success, String error) {
        if (Boolean.TRUE.equals(success)) {
            sheet.dismiss();
        }
    }
}
