package app.callbacks;

import android.app.Dialog;
import android.content.Context;

/** A dialog that explains something; its button dismisses it. */
public class InfoDialog extends Dialog {
    public InfoDialog(Context context) {
        super(context);
    }
}
