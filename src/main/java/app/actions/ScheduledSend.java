/*
 * Holds a sticker send prepared in a chat screen until the schedule picker supplies notify and a
 * date. The reply, thread, quote, quick reply and effect are read from the fragment when run is
 * called, not when this object was built.
 */
package app.actions;

import org.telegram.messenger.MessageSender;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivityView;

/**
 * What the schedule picker does once a time is picked, by kind: 5 sends the chat's chosen sticker
 * at that time.
 */
public final class ScheduledSend {
    public final ChatActivityView fragment;
    public final TLRPC.Document document;
    public final String caption;
    public final Object parentObject;
    public final int kind;

    public ScheduledSend(ChatActivityView fragment, TLRPC.Document document, String caption, Object parentObject, int kind) {
        this.fragment = fragment;
        this.document = document;
        this.caption = caption;
        this.parentObject = parentObject;
        this.kind = kind;
    }

    public void run(boolean notify, int scheduleDate) {
        // Any kind other than 5 does nothing.
        if (kind == 5) {
            MessageSender.getInstance(fragment.currentAccount).sendSticker(document, caption, fragment.getDialogId(), fragment.replyingMessageObject,
                    fragment.threadMessageObject, null, fragment.replyingQuote, null, notify, scheduleDate, 0, false, parentObject,
                    fragment.getQuickReplyShortcut(), null, fragment.getQuickReplyId(), fragment.sendEffectId);
        }
    }
}
