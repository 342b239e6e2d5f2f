package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/** A chat message cell. */
public class s0_2 extends FrameLayout {
    public org.telegram.messenger.MessageObject messageObject;

    /** Shows the message; with animated, the change is animated. */
    public void setMessageObject(org.telegram.messenger.MessageObject messageObject, boolean animated) {
        this.messageObject = messageObject;
        requestLayout();
        invalidate();
    }

    public s0_2(Context context) {
        super(context);
    }
}
