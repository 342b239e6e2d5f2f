package org.telegram.ui;

import android.content.DialogInterface;

import org.telegram.ui.ActionBar.r2_2;

/** When a dialog closes, by kind: 9 closes the passkeys sheet it was shown over. */
public class l5_2 implements DialogInterface.OnDismissListener {
    public final r2_2 sheet;
    public final int kind;

    public l5_2(r2_2 sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        sheet.dismiss();
    }
}
