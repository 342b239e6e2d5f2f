package org.telegram.messenger;

import android.view.View;

/** Measure spec helpers. */
public final class MeasureSpecs {
    private MeasureSpecs() {
    }

    /** A measure spec of sizeDp dp plus extraPx pixels (e.g. a 1 px divider) in the mode. */
    public static int ofDp(float sizeDp, int extraPx, int mode) {
        return View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(sizeDp) + extraPx, mode);
    }
}
