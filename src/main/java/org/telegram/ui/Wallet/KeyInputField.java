package org.telegram.ui.Wallet;

import android.content.Context;

import org.telegram.ui.Components.EditTextBoldCursor;

/** The field the wallet key is typed into. */
public class KeyInputField extends EditTextBoldCursor {
    public KeyInputField(Context context) {
        super(context);
    }
}
