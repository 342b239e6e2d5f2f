package org.telegram.ui.Components;

import android.view.View;

/** A list holder for a view that is bound once. */
public class SingleBindViewHolder extends v4.c1_2 {
    public SingleBindViewHolder(View itemView) {
        super(itemView);
    }
}
