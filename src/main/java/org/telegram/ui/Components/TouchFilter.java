package org.telegram.ui.Components;

/** Told which position of a choice list was picked. */
public interface TouchFilter {
    void onSelected(int position);
}
