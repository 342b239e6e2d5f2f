package app.adapter;

import android.app.Dialog;
import android.content.Context;

/** A promotion dialog; its button dismisses it (and may open the limits sheet). */
public class PromoDialog extends Dialog {
    public PromoDialog(Context context) {
        super(context);
    }
}
