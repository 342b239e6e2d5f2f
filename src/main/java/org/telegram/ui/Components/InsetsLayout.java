package org.telegram.ui.Components;

import android.view.View;

/** A screen laid out inside the window insets: the insets become contentView's padding, then rootView is laid out again. */
public class InsetsLayout {
    public final View rootView;
    public final View contentView;

    public InsetsLayout(View rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }
}
