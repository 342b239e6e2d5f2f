package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A row of a gift's details table (a trait and its value); hints about the trait point at it. */
public class GiftAttributeRow extends FrameLayout {
    public GiftAttributeRow(Context context) {
        super(context);
    }
}
