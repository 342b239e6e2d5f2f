package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A container that redraws (its shadows) as its list scrolls. */
public class ScrollContainerView extends FrameLayout {
    public ScrollContainerView(Context context) {
        super(context);
    }
}
