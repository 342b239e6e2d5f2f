package org.telegram.ui;

import android.view.View;

/** Where an opened photo closes into on the screen: a view, or none. */
public class PhotoCloseTarget {
    public final View view;

    public PhotoCloseTarget(View view) {
        this.view = view;
    }
}
