package org.telegram.ui;

import android.widget.EditText;

import org.telegram.messenger.AndroidUtilities;

/** Kind 0: shows the keyboard for the field (run a moment after it was focused). */
public class dg_2 implements Runnable {
    public final EditText field;
    public final int kind;

    public dg_2(EditText field, int kind) {
        this.field = field;
        this.kind = kind;
    }

    @Override
    public void run() {
        AndroidUtilities.showKeyboard(field);
    }
}
