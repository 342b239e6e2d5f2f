package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.messenger.AttachPhotoEntry;

/** The photo grid of the attach sheet: type 0 is a photo row, 1 the camera cell (shown first when present). */
public class PhotoAttachAdapter extends v4.g0_2 {
    public final ArrayList<AttachPhotoEntry> entries = new ArrayList<>();
    public boolean showCamera;

    @Override
    public int b() {
        return entries.size() + (showCamera ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? 1 : 0;
    }

    public AttachPhotoEntry getEntry(int position) {
        int index = showCamera ? position - 1 : position;
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }
}
