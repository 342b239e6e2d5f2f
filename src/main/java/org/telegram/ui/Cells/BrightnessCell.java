package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/** The automatic night theme brightness slider row. */
public class BrightnessCell extends FrameLayout {
    public BrightnessCell(Context context) {
        super(context);
    }
}
