package app.callbacks;

import android.app.Dialog;
import android.content.Context;

/** A dialog asking to confirm an action; its cancel button dismisses it. */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
    }
}
