package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

/** The message input panel of a chat. */
public class ChatActivityEnterView extends FrameLayout {
    public int lastScheduleDate;
    public boolean lastNotify;

    public final EditTextBoldCursor messageEditText;

    public ChatActivityEnterView(Context context) {
        super(context);
        messageEditText = new EditTextBoldCursor(context);
        addView(messageEditText);
    }

    /** Sends the typed message at scheduleDate (unix time). */
    public void sendScheduled(boolean notify, int scheduleDate, int repeatPeriod, long effectId, boolean invertMedia) {
        lastNotify = notify;
        lastScheduleDate = scheduleDate;
    }

    /** Hides the soft keyboard typing into the panel. */
    public void closeKeyboard() {
        AndroidUtilities.hideKeyboard(this);
    }

    /** With hidden, the open topic is hidden and the panel is gone (nothing can be sent to it). */
    public void setTopicHidden(boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
    }
}
