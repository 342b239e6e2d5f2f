package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

/** A dialog with buttons by which (DialogInterface.BUTTON_*); h gives a button, marked busy when asked. */
public class r1_2 extends Dialog {
    public final SparseArray<View> buttons = new SparseArray<>();

    public r1_2(Context context) {
        super(context);
    }

    /** The button which (null when the dialog has none); busy disables it until the work it started ends. */
    public View h(int which, boolean busy, boolean animated) {
        View button = buttons.get(which);
        if (button != null && busy) {
            button.setEnabled(false);
        }
        return button;
    }
}
