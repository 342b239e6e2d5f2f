package org.telegram.ui.Components;

import androidx.recyclerview.widget.RecyclerView;

/** The height a list's content takes, and a way to have it measured again. */
public interface ListOffsetProvider {
    float getHeight(RecyclerView listView);

    void invalidateHeight(RecyclerView listView);
}
