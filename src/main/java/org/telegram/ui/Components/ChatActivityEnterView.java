package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

/** The message input panel of a chat. */
public class ChatActivityEnterView extends FrameLayout {
    public int lastScheduleDate;
    public boolean lastNotify;

    public final EditTextBoldCursor messageEditText;
    /** S4: the link preview shows its media above the text (invert media) for the message being sent. */
    public boolean S4;
    /** How many times the preview was sent for an update (a0). */
    public int previewUpdates;

    /** a0: the panel takes the changed preview (the message's invert-media setting) again. */
    public void a0() {
        previewUpdates++;
        invalidate();
    }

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

    /** The stickers sent from the panel, newest first. */
    public final java.util.ArrayList<org.telegram.tgnet.TLRPC.Document> recentStickers = new java.util.ArrayList<>();

    /** Puts a sent sticker first among the recent ones. */
    public void addStickerToRecent(org.telegram.tgnet.TLRPC.Document sticker) {
        recentStickers.remove(sticker);
        recentStickers.add(0, sticker);
    }

    public void setFieldText(CharSequence text) {
        messageEditText.setText(text);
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
