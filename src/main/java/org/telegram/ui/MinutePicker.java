package org.telegram.ui;

import android.content.Context;

import org.telegram.ui.Components.AnimatedChip;

/** The minute (0-59) chosen for a scheduled call. */
public class MinutePicker extends AnimatedChip {
    public MinutePicker(Context context) {
        super(context);
    }
}
