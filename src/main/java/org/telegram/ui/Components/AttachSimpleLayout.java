package org.telegram.ui.Components;

import android.content.Context;

/** A plain page of the attach sheet. */
public class AttachSimpleLayout extends AttachSheetLayout {
    public AttachSimpleLayout(Context context) {
        super(context);
    }
}
