package app.callbacks2;

import android.app.Dialog;
import android.content.Context;

/** A popup sheet; going back closes it. */
public class PopupSheet extends Dialog {

    public PopupSheet(Context context) {
        super(context);
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }
}
