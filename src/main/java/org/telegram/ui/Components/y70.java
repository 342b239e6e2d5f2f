/*
 * A dialog item listener where which indexes keys and labels alike, so the two lists must be
 * parallel and cover every shown choice.
 */
package org.telegram.ui.Components;

import android.content.DialogInterface;

import java.util.ArrayList;

import org.telegram.messenger.o70;
import org.telegram.ui.Cells.x9_2;

/** A category picked from the list: the storage takes its key and the row shows its label. */
public class y70 implements DialogInterface.OnClickListener {
    public final d80 picker;
    public final o70 storage;
    public final ArrayList<String> keys;
    public final x9_2 cell;
    public final ArrayList<CharSequence> labels;

    public y70(d80 picker, o70 storage, ArrayList<String> keys, x9_2 cell, ArrayList<CharSequence> labels) {
        this.picker = picker;
        this.storage = storage;
        this.keys = keys;
        this.cell = cell;
        this.labels = labels;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An index past keys throws before anything changes; an index past only labels leaves the
        // key set but the row unchanged.
        storage.selectedKey = keys.get(which);
        cell.setValue(labels.get(which));
    }
}
