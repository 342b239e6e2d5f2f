package app.callbacks2;

import android.app.Dialog;
import android.content.Context;

/** The sheet with a gift's details; its close button dismisses it. */
public class GiftDetailsSheet extends Dialog {
    public GiftDetailsSheet(Context context) {
        super(context);
    }
}
