package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** The message input panel of a chat. */
public class ChatActivityEnterView extends FrameLayout {
    public int lastScheduleDate;
    public boolean lastNotify;

    public ChatActivityEnterView(Context context) {
        super(context);
    }

    /** Sends the typed message at scheduleDate (unix time). */
    public void sendScheduled(boolean notify, int scheduleDate, int repeatPeriod, long effectId, boolean invertMedia) {
        lastNotify = notify;
        lastScheduleDate = scheduleDate;
    }
}
