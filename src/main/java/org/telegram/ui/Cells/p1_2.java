package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.dp;

/** A message cell: pb is set while the cell is hidden for an animation; its group when it is part of an album. */
public class p1_2 extends FrameLayout {
    public boolean pb;
    public dp currentMessagesGroup;

    public p1_2(Context context) {
        super(context);
    }

    public dp getCurrentMessagesGroup() {
        return currentMessagesGroup;
    }
}
