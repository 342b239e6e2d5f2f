package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/** An empty view that only takes up room. */
public class SpacerView extends View {
    public SpacerView(Context context) {
        super(context);
    }
}
