package app.callbacks2;

import android.app.Dialog;
import android.content.Context;

/** The sheet offering star packs to top up the balance. */
public class TopUpSheet extends Dialog {

    public TopUpSheet(Context context) {
        super(context);
    }
}
