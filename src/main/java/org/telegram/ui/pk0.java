package org.telegram.ui;

import android.app.Dialog;
import android.content.Context;

/** The picker dialog a page's value is chosen in. */
public class pk0 extends Dialog {
    public pk0(Context context) {
        super(context);
    }
}
