package org.telegram.ui;

import android.os.Bundle;
import android.view.WindowInsets;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ChatActivityEnterView;

/** The chat screen of one dialog. */
public class ChatActivityView extends BaseFragment {
    /** Runs once the screen has opened fully, then is dropped. */
    private Runnable onFullyVisible;

    /** The message input panel, or null while the screen has none. */
    public ChatActivityEnterView chatActivityEnterView;
    /** The link being pressed: its press token, message id and span (null: none). */
    public int linkPressToken;
    public int linkPressMessageId;
    public android.text.style.CharacterStyle pressedLinkSpan;

    public ChatActivityView(Bundle args) {
        super(args);
    }

    /** Runs action once the screen's opening ends. */
    public void whenFullyVisible(Runnable action) {
        onFullyVisible = action;
    }

    @Override
    public void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        super.onTransitionAnimationEnd(isOpen, backward);
        if (isOpen && onFullyVisible != null) {
            Runnable action = onFullyVisible;
            onFullyVisible = null;
            action.run();
        }
    }

    /** Whether the soft keyboard is shown over the input panel. */
    public boolean isKeyboardVisible() {
        WindowInsets insets = chatActivityEnterView == null ? null : chatActivityEnterView.getRootWindowInsets();
        return insets != null && insets.isVisible(WindowInsets.Type.ime());
    }

    /** The screen may be closed by a swipe from its edge. */
    public boolean isSwipeBackAllowed() {
        return true;
    }

    /** The chat screen of a dialog: a user id, or a negated chat id. */
    public static ChatActivityView forUser(long dialogId) {
        Bundle args = new Bundle();
        if (dialogId > 0) {
            args.putLong("user_id", dialogId);
        } else {
            args.putLong("chat_id", -dialogId);
        }
        return new ChatActivityView(args);
    }

    /** The dialog shown: the user id, or the negated chat id. */
    public long getDialogId() {
        if (arguments == null) {
            return 0;
        }
        long userId = arguments.getLong("user_id", 0);
        return userId != 0 ? userId : -arguments.getLong("chat_id", 0);
    }

    /** The message cell whose language is being detected, with the message id and the two ids it was bound with. */
    public org.telegram.ui.Cells.CellView languageCell;
    public String languageMessageId;
    public long languageFirst;
    public long languageSecond;
    /** The last translation asked for from a message cell: message id, languages and text. */
    public String translateMessageId;
    public String translateFrom;
    public String translateTo;
    public CharSequence translateText;

    /** True while the cell still shows the message it was bound with. */
    public boolean matchesCell(org.telegram.ui.Cells.CellView cell, String messageId, long first, long second) {
        return cell == languageCell && messageId != null && messageId.equals(languageMessageId)
            && first == languageFirst && second == languageSecond;
    }

    public void translateMessage(String messageId, String from, String to, CharSequence text) {
        translateMessageId = messageId;
        translateFrom = from;
        translateTo = to;
        translateText = text;
    }

    /** The message cells on screen. */
    public final java.util.ArrayList<org.telegram.ui.Cells.ChatCellBase> messageCells = new java.util.ArrayList<>();
    /** The link pressed last, where and how: kept until the next press. */
    public org.telegram.ui.Components.OverlayDrawable pressedLink;
    public org.telegram.messenger.MessageObject pressedMessage;
    public float pressedX;
    public float pressedY;
    public boolean pressedLongPress;

    /** The cell showing the message with this id; with visibleOnly, only a cell on screen. */
    public org.telegram.ui.Cells.ChatCellBase findMessageCell(int messageId, boolean visibleOnly) {
        for (org.telegram.ui.Cells.ChatCellBase cell : messageCells) {
            if (cell.messageObject != null && cell.messageObject.getId() == messageId
                    && (!visibleOnly || cell.getVisibility() == android.view.View.VISIBLE)) {
                return cell;
            }
        }
        return null;
    }

    /** A link in a message was pressed at (x, y) of its cell. */
    public void didPressLink(org.telegram.ui.Cells.ChatCellBase cell, org.telegram.messenger.MessageObject message,
            org.telegram.ui.Components.OverlayDrawable link, android.view.View view, float x, float y,
            app.text.TouchPosition position, boolean fromReply, boolean forced, boolean longPress, boolean fromQuote) {
        pressedLink = link;
        pressedMessage = message;
        pressedX = x;
        pressedY = y;
        pressedLongPress = longPress;
    }

    /** The forum's topics by id and whether each is hidden (0: shown). */
    public final java.util.HashMap<Long, Integer> hiddenTopics = new java.util.HashMap<>();
    /** The topic tabs over a forum's chat, or null while the chat has none. */
    public org.telegram.ui.Components.TopicsTabsView topicsTabs;
    /** The topic open on the screen (0: none). */
    public long topicId;

    /** Opens the chat of the dialog (a user id, or a negated chat id) over the given screen. */
    public static void open(long dialogId, BaseFragment from) {
        from.presentFragment(forUser(dialogId));
    }

    /** The chat screen of the dialog with the given id. */
    public static ChatActivityView newInstance(long dialogId) {
        Bundle args = new Bundle();
        args.putLong("dialog_id", dialogId);
        return new ChatActivityView(args);
    }
}
