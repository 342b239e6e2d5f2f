package org.telegram.ui;

import app.adapter.MediaCell;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen listing shared media; a tapped cell is opened (or, with selection, toggled). */
public class MediaListActivity extends BaseFragment {
    public final java.util.HashSet<MediaCell> selectedCells = new java.util.HashSet<>();
    public boolean selectionMode;
    public MediaCell openedCell;

    public void onCellClick(MediaCell cell, boolean longPress) {
        if (selectionMode || longPress) {
            selectionMode = true;
            if (!selectedCells.remove(cell)) {
                selectedCells.add(cell);
            }
        } else {
            openedCell = cell;
        }
    }
}
