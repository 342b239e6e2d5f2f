/*
 * Declares the callbacks through which a host hears of cell events and answers the cell's queries.
 * The void methods report presses, touches, selection, keyboard, scrolling and playback, while
 * those returning booleans, ints, strings or objects give back state such as padding, offsets,
 * modes and resources. None has a default body, so every implementation must supply each method;
 * the interface keeps no state and fixes no order of calls.
 */
package org.telegram.ui.Components;

import android.text.style.CharacterStyle;
import android.view.View;
import java.util.ArrayList;

import org.telegram.messenger.ActionRunnable2;
import org.telegram.messenger.MessageAttachment;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.PlaybackItem;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.CellResources;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.DialogFilter;

/** Callbacks of a cell with actions and an auto-hiding overlay: presses, state, layout and selection. */
public interface CellActionDelegate {
    /**
     * Unlike most callbacks here it takes a MessageObject, not a MessageCell; the strings, peerId
     * and videoTimestamp come as separate arguments.
     */
    void onShareRequested(MessageObject cell, String text, String text2, String name, String filePath, int peerId, int videoTimestamp);

    boolean isPreviewShown();

    boolean isStateActive(MessageCell cell, int state);

    boolean isPreviewActive();

    void onCellRemoved(MessageCell cell);

    boolean canOpenProfile(MessageCell cell, TLRPC.User user);

    int getTopPadding();

    boolean canShowMessage(MessageObject message);

    void onCellDoubleTapped(MessageCell cell, float param1, float param2);

    void onCellRefreshed(MessageCell cell);

    void onTouchEnded();

    /**
     * Touch coordinates and longPress arrive together, so one method covers both a tap and a long
     * press.
     */
    void onChatPressed(MessageCell cell, TLRPC.Chat photo, int type, float touchX, float touchY, boolean longPress);

    void onCellClosed(MessageCell cell);

    CellResources getCellResources();

    void onCellSwiped(MessageCell cell, float param1, float param2);

    boolean isInSelectionMode();

    void onPlaybackItemChanged(PlaybackItem podcastAudioPlayer);

    void onCellScrolled(MessageCell cell);

    void onCellHidden(MessageCell cell);

    boolean hasItem(int id);

    void onMessageViewPressed(MessageObject messageObject, View view, int param);

    void onAttachmentPressed(MessageCell cell, MessageAttachment videoPlayer);

    void onCellInvalidated(MessageCell cell);

    void onCellFocused(MessageCell cell);

    void onStickerSelected(TLRPC.TL_document document, String name, Object param);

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

    boolean onTodoToggled(MessageCell cell, TLRPC.TodoItem item, boolean chat);

    int getCellOffset(MessageCell cell);

    void onInlineResultSent(TLRPC.BotInlineResult cell, boolean param1, int param2);

    void onHintChanged(CharSequence text);

    void onDismissed();

    void onCellStateChanged(MessageCell cell, int from);

    void onScrolled(int type, int localType);

    boolean onPackPressed(PackItemView packView);

    boolean onPageBlockPressed(MessageCell cell, TL_iv.PageBlock block);

    void onCellAction(MessageCell cell, int flash);

    /**
     * localReactions is a raw ArrayList, so the compiler checks no element type and
     * implementations must cast what they read.
     */
    void onReactionsLayout(MessageCell cell, ArrayList localReactions, int placeholderId, int doubleTap, int left);

    void onDurationPressed(MessageCell cell, long duration);

    void onSelectionStarted();

    boolean isKeyboardVisible();

    boolean isLocked();

    void onCellRecycled(MessageCell cell);

    boolean isCellPinned(MessageCell cell);

    boolean canOpenDialog(DialogFilter filter);

    void onCellTapped(MessageCell cell, float currX, float currY);

    void onCellReleased(MessageCell cell);

    /**
     * Unlike onCellLongPressed, this one gets a pressed flag and returns a boolean.
     */
    boolean onCellLongTouched(MessageCell cell, boolean pressed);

    boolean shouldDrawBackground(MessageCell cell);

    boolean isPaused();

    boolean handleBack(boolean add);

    void onKeyboardToggled(boolean visibility);

    boolean isScrolling();

    void onCellRangePressed(MessageCell cell, int tag, int index);

    /**
     * Maps a long id named from to a String; the signature leaves null and unknown ids to the
     * implementer.
     */
    String getUserName(long from);

    boolean canCopyText();

    void onCellShown(MessageCell cell);

    void onCellMoved(MessageCell cell);

    void onCellHighlighted(MessageCell cell);

    /**
     * selected and animated come as flags here, while onCellUnselected is a separate call with
     * neither.
     */
    void onCellSelected(MessageCell cell, boolean selected, boolean animated);

    void onCellUnselected(MessageCell cell);

    int getBottomPadding();

    void onAttached();

    rg.a_2 getOverlay();

    void onPlaybackEnded();

    void onCellBound(MessageCell cell);

    boolean isEnabled();

    void onFocusChanged(boolean focused);

    boolean hasPendingChanges();

    /**
     * onCellTapped and onCellDragged both take currX and currY, while the press callbacks name
     * theirs touchX and touchY.
     */
    void onCellDragged(MessageCell cell, float currX, float currY);

    boolean isUserBlocked(long userId);

    boolean canEditTodo(MessageCell cell, TLRPC.TodoItem item);

    /**
     * Same coordinate and longPress pattern as onChatPressed, with an int in place of the chat.
     */
    void onCellButtonPressed(MessageCell cell, int from, float touchX, float touchY, boolean longPress);

    void onCellLongPressed(MessageCell cell);

    /**
     * Carries touchX, touchY and longPress like onCellButtonPressed, but with no int argument.
     */
    void onCellPressed(MessageCell cell, float touchX, float touchY, boolean longPress);
}
