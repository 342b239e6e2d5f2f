package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/** The action row at the top of a peer list. */
public class o8_2 extends FrameLayout {

    public o8_2(Context context) {
        super(context);
    }
}
