package org.telegram.ui.Components;

import android.view.View;

/** A row holder of a sheet's list. */
public class SheetItemHolder extends v4.c1_2 {
    public SheetItemHolder(View itemView) {
        super(itemView);
    }
}
