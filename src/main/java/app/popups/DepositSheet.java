package app.popups;

import android.app.Dialog;
import android.content.Context;

/** The sheet that moves a gift out to a wallet. */
public class DepositSheet extends Dialog {

    public DepositSheet(Context context) {
        super(context);
    }
}
