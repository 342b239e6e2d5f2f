package org.telegram.ui;

import android.content.Context;
import android.widget.EditText;

/** The code field of e-mail verification. */
public class EmailVerifyView extends EditText {
    public EmailVerifyView(Context context) {
        super(context);
    }
}
