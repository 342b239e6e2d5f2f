package app.chat.ui;

import android.app.Dialog;
import android.content.Context;

/** The sheet for transferring a gift. */
public class TransferSheet extends Dialog {

    public TransferSheet(Context context) {
        super(context);
    }
}
