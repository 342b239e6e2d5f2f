package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;

/** The sheet that explains gift upgrades. */
public class z10 extends Dialog {

    public z10(Context context) {
        super(context);
    }
}
