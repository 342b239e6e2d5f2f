package org.telegram.ui.Components;

import android.view.View;

/** A layout whose children's clicks it handles itself. */
public interface ClickableLayout {
    void onChildClick(View child);
}
