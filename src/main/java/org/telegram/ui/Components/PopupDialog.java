package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;

/** A small popup dialog; its close button dismisses it. */
public class PopupDialog extends Dialog {
    public PopupDialog(Context context) {
        super(context);
    }
}
