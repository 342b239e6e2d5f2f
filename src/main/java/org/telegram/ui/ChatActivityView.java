package org.telegram.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowInsets;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ChatActivityEnterView;

/** The chat screen of one dialog. */
public class ChatActivityView extends BaseFragment implements org.telegram.messenger.NotificationCenter.NotificationCenterDelegate {
    /** Runs once the screen has opened fully, then is dropped. */
    private Runnable onFullyVisible;

    /** The message input panel, or null while the screen has none. */
    public ChatActivityEnterView chatActivityEnterView;
    /** 0: the chat; 1: its scheduled messages (what is sent there is scheduled). */
    public int chatMode;
    /** The message being replied to, the thread (topic) shown, and the quoted part of the reply (null: none). */
    public org.telegram.messenger.MessageObject replyingMessageObject;
    public org.telegram.messenger.MessageObject threadMessageObject;
    public Object replyingQuote;
    /** The quick-reply shortcut being edited (its name and id), or null / 0. */
    public String quickReplyShortcut;
    public int quickReplyId;
    /** The message effect chosen for the next message (0: none). */
    public long sendEffectId;
    /** The reply / edit panel over the input is shown. */
    public boolean fieldPanelShown;

    public String getQuickReplyShortcut() {
        return quickReplyShortcut;
    }

    public int getQuickReplyId() {
        return quickReplyId;
    }

    /** Hides the reply panel over the input; the reply it showed is dropped. */
    public void hideFieldPanel(boolean animated) {
        fieldPanelShown = false;
        replyingMessageObject = null;
        replyingQuote = null;
    }

    /** The full info of the chat shown, or null while not loaded (or for a user). */
    public org.telegram.tgnet.TLRPC.ChatFull chatFull;
    /** The link being pressed: its press token, message id and span (null: none). */
    public int linkPressToken;
    public int linkPressMessageId;
    public android.text.style.CharacterStyle pressedLinkSpan;

    /** The chat header; its loading view shows while the chat's player starts. */
    public final HeaderView headerView = new HeaderView();

    public static class HeaderView {
        public final LoadingView loadingView = new LoadingView();
    }

    /** The header's loading indicator: whether it shows, and its progress (0..1). */
    public static class LoadingView {
        public boolean visible;
        public float progress;

        public void setVisible(boolean visible, float progress) {
            this.visible = visible;
            this.progress = progress;
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
    }

    public ChatActivityView(Bundle args) {
        super(args);
        currentChat = args == null || !args.containsKey("chat_id") ? null : org.telegram.messenger.MessagesController.getInstance(currentAccount).getChat(args.getLong("chat_id"));
    }

    /** The screen's root layout, with the message input panel along its bottom. */
    @Override
    public android.view.View createView(android.content.Context context) {
        l1 = new org.telegram.ui.Components.SizeNotifierFrameLayout(context);
        chatActivityEnterView = new ChatActivityEnterView(context);
        l1.addView(chatActivityEnterView, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        return l1;
    }

    /** The chat the screen shows (chat_id in the arguments), or null for a user's. */
    public org.telegram.tgnet.TLRPC.Chat currentChat;

    /** The user the screen shows (user_id in the arguments), or null. */
    public org.telegram.tgnet.TLRPC.User getCurrentUser() {
        return arguments == null || !arguments.containsKey("user_id") ? null : org.telegram.messenger.MessagesController.getInstance(currentAccount).getUser(arguments.getLong("user_id"));
    }

    /**
     * The switch between two chats (the header's avatar moves from one to the other). p6: the opening ended;
     * Ba: the running switch animation (null when none); ya: a switch is running; Aa: how far the previous chat
     * has moved out (0 at rest); za: what the previous chat draws during the switch (null when none); l1: the
     * screen's root layout; z0: the message list; o1: the header's avatar; a1: the header button (null: none).
     */
    public boolean p6;
    public android.animation.Animator Ba;
    public boolean ya;
    public float Aa;
    public Object za;
    public org.telegram.ui.Components.SizeNotifierFrameLayout l1;
    public org.telegram.ui.Components.RecyclerListView z0;
    public org.telegram.ui.Components.ChatAvatarContainer o1;
    public android.view.View a1;
    /** How many times the screen's state was checked after an opening (m6). */
    public int openChecks;

    /** After the opening: the screen checks its state again (messages to load, panels to show). */
    public static void m6(ChatActivityView chat) {
        chat.openChecks++;
    }

    /** The screen's account. */
    public static int l6(ChatActivityView chat) {
        return chat.currentAccount;
    }

    /** The sponsored messages clicked on this screen, each counted once. */
    public final java.util.ArrayList<org.telegram.messenger.MessageObject> clickedSponsoredMessages = new java.util.ArrayList<>();

    /** Counts a click on a sponsored message (from its link or, with media, its picture; fullscreen from the viewer). */
    public void logSponsoredClick(org.telegram.messenger.MessageObject message, boolean media, boolean fullscreen) {
        if (!clickedSponsoredMessages.contains(message)) {
            clickedSponsoredMessages.add(message);
        }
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
        WindowInsets insets = chatActivityEnterView == null || android.os.Build.VERSION.SDK_INT < 30 ? null : chatActivityEnterView.getRootWindowInsets();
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
        return forUser(dialogId);
    }

    /** The last batch of messages yb was given: its kind and the messages. */
    public int lastUpdateKind;
    public java.util.ArrayList lastUpdate;

    /** Takes a batch of messages (kind: what changed) for the list. */
    public void yb(int kind, java.util.ArrayList messages, boolean animated, boolean scroll) {
        lastUpdateKind = kind;
        lastUpdate = messages;
    }
}
