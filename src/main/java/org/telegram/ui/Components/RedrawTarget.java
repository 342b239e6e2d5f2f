package org.telegram.ui.Components;

import android.view.View;

/** A drawable part that redraws through the view it is shown in. */
public class RedrawTarget {
    public final View view;

    public RedrawTarget(View view) {
        this.view = view;
    }
}
