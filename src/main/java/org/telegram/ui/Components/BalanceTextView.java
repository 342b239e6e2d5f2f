package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/** A one-line text of an amount (animated: changes may animate; the flags are kept for the caller). */
public class BalanceTextView extends TextView {
    public final boolean animated;
    public final boolean bold;
    public final boolean ellipsize;

    public BalanceTextView(Context context, boolean animated, boolean bold, boolean ellipsize) {
        super(context);
        this.animated = animated;
        this.bold = bold;
        this.ellipsize = ellipsize;
        setSingleLine(true);
    }

    /** The text size in pixels. */
    public void setTextSize(int px) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}
