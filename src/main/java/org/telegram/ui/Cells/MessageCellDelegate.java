package org.telegram.ui.Cells;

import android.graphics.RectF;
import android.text.style.CharacterStyle;
import android.view.View;
import java.util.ArrayList;

import org.telegram.messenger.ActionRunnable2;
import org.telegram.messenger.MessageAttachment;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.PlaybackItem;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.Components.PackItemView;
import org.telegram.ui.DialogFilter;

/** What a message cell asks of the screen that shows it: presses, state and layout callbacks. */
public interface MessageCellDelegate {
    void onCellRemoved(MessageCell cell);

    void onDocumentPressed(MessageCell cell, TLRPC.Document document, RectF rect);

    boolean canOpenProfile(MessageCell cell, TLRPC.User user);

    int getTopPadding();

    boolean canShowMessage(MessageObject message);

    void onCellDoubleTapped(MessageCell cell, float param1, float param2);

    void onCellRefreshed(MessageCell cell);

    void onTouchEnded();

    void onChatPressed(MessageCell cell, TLRPC.Chat photo, int type, float touchX, float touchY, boolean longPress);

    void onCellClosed(MessageCell cell);

    boolean canOpenChat(MessageCell cell, TLRPC.Chat currentChat);

    CellResources getCellResources();

    void onCellSwiped(MessageCell cell, float param1, float param2);

    boolean isInSelectionMode();

    void onPlaybackItemChanged(PlaybackItem podcastAudioPlayer);

    void onCellScrolled(MessageCell cell);

    void onCellHidden(MessageCell cell);

    boolean hasItem(int id);

    void onMessageViewPressed(MessageObject messageObject, View view, int param);

    void onPollAnswerPressed(MessageCell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int chatId);

    void onAttachmentPressed(MessageCell cell, MessageAttachment videoPlayer);

    void onCellInvalidated(MessageCell cell);

    void onCellFocused(MessageCell cell);

    void onStickerSelected(TLRPC.TL_document document, String name, Object param);

    void onExtendedMediaPressed(MessageCell cell, TLRPC.MessageExtendedMedia messageMedia);

    void onCellOpened(MessageCell cell);

    void onSelectionStopped();

    void onKeyboardHidden();

    CharSequence getContentDescription();

    void onActionPressed(MessageCell cell, ActionRunnable2 run);

    void onImageShared(String imgUrl, String message);

    void onDetached();

    void onCellPressStateChanged(MessageCell cell, boolean pressed);

    boolean isMessageHighlighted(MessageCell cell, MessageObject document);

    void onStickerSetPressed(MessageCell cell, TLRPC.User currentUser, TLRPC.Document currentDocument, String currentDocumentName);

    void onPreviewClosed();

    CharacterStyle getPressedSpan(MessageCell cell);

    void onSpanPressed(MessageCell cell, CharacterStyle span, boolean isSponser);

    void onViewTypeChanged(int viewType);

    void onLayoutChanged();

    void onMessageUpdated(MessageObject message);

    boolean onTodoToggled(MessageCell cell, TLRPC.TodoItem item, boolean chat);

    boolean isDialogHidden(long owner);

    int getCellOffset(MessageCell cell);

    void onInlineResultSent(TLRPC.BotInlineResult cell, boolean param1, int param2);

    void onHintChanged(CharSequence text);

    void onDismissed();

    void onReactionPressed(MessageCell cell, TLRPC.ReactionCount reaction, boolean doubleTap, float pressedX, float pressedY);

    void onCellUpdated(MessageCell cell);

    void onUserAvatarPressed(MessageCell cell, TLRPC.User user, float currX, float currY);

    void onCellStateChanged(MessageCell cell, int from);

    void onCellButtonPressed(MessageCell cell, int from, float touchX, float touchY, boolean longPress);

    void onScrolled(int type, int localType);

    boolean onPackPressed(PackItemView packView);

    void onObjectPressed(MessageCell cell, TLObject document, boolean thumbMedia);

    void onPanelClosed();

    boolean onPageBlockPressed(MessageCell cell, TL_iv.PageBlock block);

    void onCellAction(MessageCell cell, int flash);

    void onReactionsLayout(MessageCell cell, ArrayList localReactions, int placeholderId, int doubleTap, int left);

    void onDurationPressed(MessageCell cell, long duration);

    void onSelectionStarted();

    boolean isKeyboardVisible();

    void onPanelOpened();

    boolean isLocked();

    void onCellRecycled(MessageCell cell);

    void onProtoButtonPressed(MessageCell cell, TL_keyboard.KeyboardButtonProto key);

    boolean isCellPinned(MessageCell cell);

    void onCellAttached(MessageCell cell);

    boolean canOpenDialog(DialogFilter filter);

    void onCellTapped(MessageCell cell, float currX, float currY);

    void onCellReleased(MessageCell cell);

    boolean onCellLongTouched(MessageCell cell, boolean pressed);

    boolean shouldDrawBackground(MessageCell cell);

    void onInlineButtonPressed(MessageCell cell, TL_keyboard.KeyboardInlineButton key);

    boolean isPaused();

    boolean handleBack(boolean add);

    void onKeyboardToggled(boolean visibility);

    boolean isScrolling();

    void onCellRangePressed(MessageCell cell, int tag, int index);

    String getUserName(long from);

    void onCellDrawn(MessageCell cell);

    boolean canCopyText();

    void onCellShown(MessageCell cell);

    void onCellMoved(MessageCell cell);

    void onMessageRemoved(MessageObject message);

    void onCellLongPressed(MessageCell cell);

    void onCellPressed(MessageCell cell, float touchX, float touchY, boolean longPress);

    void onCellDetached(MessageCell cell);

    void onCellHighlighted(MessageCell cell);

    void onCellSelected(MessageCell cell, boolean selected, boolean animated);

    void onCellUnselected(MessageCell cell);

    void onCellExpanded(MessageCell cell, boolean expanded, boolean animated);

    int getBottomPadding();

    void onAttached();

    rg.a_2 getOverlay();

    void onPlaybackEnded();

    void onCellBound(MessageCell cell);

    boolean canVote(MessageCell cell, TLRPC.PollAnswer answer);

    boolean isEnabled();

    void onFocusChanged(boolean focused);

    String getCellLabel(MessageCell cell);

    boolean hasPendingChanges();

    void onCellDragged(MessageCell cell, float currX, float currY);

    boolean isUserBlocked(long userId);

    boolean canEditTodo(MessageCell cell, TLRPC.TodoItem item);

    void onProtoButtonLongPressed(MessageCell cell, TL_keyboard.KeyboardButtonProto key);
}
