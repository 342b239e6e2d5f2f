package org.telegram.ui.Components;

import android.content.Context;

/** A list page of the attach sheet (files, audio). */
public class AttachListLayout extends AttachSheetLayout {
    public AttachListLayout(Context context) {
        super(context);
    }
}
