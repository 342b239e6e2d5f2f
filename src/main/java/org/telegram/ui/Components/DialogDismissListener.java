package org.telegram.ui.Components;

import android.content.DialogInterface;

/** Dismiss listener of a shown dialog; kind 8 is a ChatPopupHelper list dialog, which keeps no state to clear. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DialogDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
