/*
 * Lists the callbacks a message cell makes to the screen that hosts it. Most take the calling
 * MessageCell first, followed by the pressed item such as a document, poll answer, reaction, user
 * or keyboard button. Some report the cell's life: attached, drawn, updated, expanded or detached.
 * Two report the panel opening or closing. A few are queries that return a boolean or a label
 * string rather than reporting an event.
 */
package org.telegram.ui.Cells;

import android.graphics.RectF;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_keyboard;

/** What a message cell asks of the screen that shows it. */
public interface MessageCellDelegate {
    void onDocumentPressed(MessageCell cell, TLRPC.Document document, RectF rect);

    boolean canOpenChat(MessageCell cell, TLRPC.Chat currentChat);

    void onPollAnswerPressed(MessageCell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int chatId);

    void onExtendedMediaPressed(MessageCell cell, TLRPC.MessageExtendedMedia messageMedia);

    void onMessageUpdated(MessageObject message);

    boolean isDialogHidden(long owner);

    /**
     * doubleTap tells a double tap apart from a single one. pressedX and pressedY give the press
     * point as floats.
     */
    void onReactionPressed(MessageCell cell, TLRPC.ReactionCount reaction, boolean doubleTap, float pressedX, float pressedY);

    void onCellUpdated(MessageCell cell);

    void onUserAvatarPressed(MessageCell cell, TLRPC.User user, float currX, float currY);

    void onObjectPressed(MessageCell cell, TLObject document, boolean thumbMedia);

    void onPanelClosed();

    void onPanelOpened();

    void onProtoButtonPressed(MessageCell cell, TL_keyboard.KeyboardButtonProto key);

    void onCellAttached(MessageCell cell);

    void onInlineButtonPressed(MessageCell cell, TL_keyboard.KeyboardInlineButton key);

    void onCellDrawn(MessageCell cell);

    void onMessageRemoved(MessageObject message);

    void onCellDetached(MessageCell cell);

    /**
     * Carries both the new expanded state and whether the change should animate.
     */
    void onCellExpanded(MessageCell cell, boolean expanded, boolean animated);

    boolean canVote(MessageCell cell, TLRPC.PollAnswer answer);

    String getCellLabel(MessageCell cell);

    void onProtoButtonLongPressed(MessageCell cell, TL_keyboard.KeyboardButtonProto key);
}
