package org.telegram.ui.Components;

import android.view.View;

/** Hears a long press on a list row (toggling its selection) and asks whether a row may be swiped. */
public interface ListGestureListener {
    boolean toggleSelection(int position, View view);

    boolean canSwipe(View view);
}
