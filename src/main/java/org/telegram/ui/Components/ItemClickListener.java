package org.telegram.ui.Components;

import android.view.View;

/** Hears a click on the list item at the given position. */
public interface ItemClickListener {
    void onItemClick(int position, View view);
}
