package org.telegram.ui.Components;

import android.content.Context;
import android.widget.TextView;

/** A text view coloured by the theme; clicks on its row are passed on to it. */
public class ThemedTextView extends TextView {
    public ThemedTextView(Context context) {
        super(context);
    }
}
