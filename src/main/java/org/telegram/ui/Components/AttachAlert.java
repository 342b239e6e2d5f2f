package org.telegram.ui.Components;

import android.content.Context;
import android.widget.EditText;

/** The attach sheet: how it was opened and its caption field. */
public class AttachAlert {
    public boolean pickerMode;
    public boolean editMode;
    public boolean storyMode;
    public int maxSelected = 10;
    public int editingType;
    public Object editingObject;
    public Object sendCallback;
    public final ChatAttachAlertPhotoLayout photoLayout = new ChatAttachAlertPhotoLayout(this);
    private final EditText captionField;

    public AttachAlert(Context context) {
        captionField = new EditText(context);
    }

    /** Set when the sheet must lay out its pages again. */
    public boolean layoutPending;

    public void updateLayout(boolean animated) {
        layoutPending = true;
    }

    /** Set once the sheet was closed. */
    public boolean dismissed;

    /** Closes the sheet. */
    public void dismiss(boolean animated) {
        dismissed = true;
    }

    public EditText getCaptionField() {
        return captionField;
    }

    /** The bar over the pages (search, tabs); its alpha widens the snap margin. */
    public android.view.View topPanel;
    /** The top of the shown page's list inside the sheet (index 0 is the current page). */
    public final int[] scrollOffsets = new int[2];
    public int backgroundPaddingTop;

    /** The focused input of the sheet, if any. */
    public android.view.View getCurrentFocus() {
        return captionField.hasFocus() ? captionField : null;
    }

    /** A page's list moved by dy: the sheet's top follows the page's first row. */
    public void onLayoutScrolled(AttachSheetLayout layout, int dy) {
        if (layout.listView != null && layout.listView.getChildCount() > 0) {
            scrollOffsets[0] = layout.listView.getChildAt(0).getTop();
        }
    }
}
