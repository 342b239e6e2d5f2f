package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A row that holds one input field (b), which the screen makes and adds itself. */
public class xt0 extends FrameLayout {
    public final int kind;
    public View b;

    public xt0(Context context, int kind) {
        super(context);
        this.kind = kind;
    }
}
