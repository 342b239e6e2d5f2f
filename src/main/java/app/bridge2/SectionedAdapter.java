package app.bridge2;

import android.util.SparseIntArray;

import org.telegram.ui.Components.ItemListAdapter;

/** A list adapter in sections: sectionStarts maps each section's first position to its tab index. */
public class SectionedAdapter extends ItemListAdapter {
    public final SparseIntArray sectionStarts = new SparseIntArray();

    public SectionedAdapter(Filler filler) {
        super(filler);
    }
}
