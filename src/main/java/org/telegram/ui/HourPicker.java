package org.telegram.ui;

import android.content.Context;

import org.telegram.ui.Components.AnimatedChip;

/** The hour (0-23) chosen for a scheduled call. */
public class HourPicker extends AnimatedChip {
    public HourPicker(Context context) {
        super(context);
    }
}
