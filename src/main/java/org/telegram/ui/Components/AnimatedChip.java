package org.telegram.ui.Components;

import android.content.Context;
import android.widget.TextView;

/** A small rounded label that animates its changes. */
public class AnimatedChip extends TextView {
    public AnimatedChip(Context context) {
        super(context);
    }

    /** The picked value (a day offset, an hour or a minute). */
    public int value;

    public int getValue() {
        return value;
    }
}
