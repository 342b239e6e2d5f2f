package org.telegram.ui;

import android.view.View;

/** Where an opened photo closes into on the screen: a view, or none. */
public class jr0 {
    public final View view;

    public jr0(View view) {
        this.view = view;
    }
}
