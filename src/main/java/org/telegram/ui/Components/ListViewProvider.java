package org.telegram.ui.Components;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The list inside a container view. */
public interface ListViewProvider {
    RecyclerView getListView(View view);
}
