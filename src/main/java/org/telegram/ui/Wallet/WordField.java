package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.EditText;
import android.widget.PopupWindow;

/** One word of a recovery phrase, with its suggestion popup. */
public class WordField extends EditText {
    public PopupWindow popup;

    public WordField(Context context) {
        super(context);
    }

    public void hidePopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}
