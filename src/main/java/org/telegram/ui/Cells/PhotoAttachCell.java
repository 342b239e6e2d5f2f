package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/** A photo cell of the attach sheet's grid. */
public class PhotoAttachCell extends FrameLayout {
    /** Told when the cell comes into view. */
    public interface Delegate {
        void onCellShown(PhotoAttachCell cell);
    }

    public Delegate delegate;

    public PhotoAttachCell(Context context) {
        super(context);
    }
}
