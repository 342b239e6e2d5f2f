package org.telegram.ui.Components;

import android.view.View;

/** Hears the text selection of a view move to a point. */
public interface TextSelectionListener {
    void onSelectionChanged(View view, float x, float y);
}
