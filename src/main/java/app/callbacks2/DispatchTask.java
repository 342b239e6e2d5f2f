/*
 * Runs one deferred action per instance, chosen by the integer kind fixed at construction. run()
 * casts target and arg to the types that branch expects and then acts on them: paid-reaction and
 * reaction-editor UI, a saved-gift list, update processing, player bookkeeping, metrics
 * forwarding, group-call message handling, or opening a story in a media viewer. The three final
 * fields are the only state, so a task carries everything it needs and can be queued and run later
 * as a plain Runnable. Kinds 0 to 28 have their own branches, and every other value falls to the
 * default branch. Objects of the wrong type for a kind fail with ClassCastException only when
 * run() executes.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.text.SpannableStringBuilder;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rovegram.messenger.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import chat.ChatOpenArgs;
import gifts.StarGiftsReceiver;
import groupcall.CallContainerView;
import groupcall.CallDelegate;
import groupcall.CallListAdapter;
import groupcall.CallMessage;
import groupcall.CallMessagesView;
import groupcall.CallResourcesProvider;
import groupcall.CallVideoPlayer;
import groupcall.CallViewTask;
import groupcall.ConfirmClickListener;
import groupcall.GroupCallSheet;
import groupcall.GroupCallState;
import groupcall.LinkItem;
import groupcall.MessageActionCallback;
import groupcall.OptionClickListener;
import groupcall.SearchField;
import groupcall.SearchableList;
import groupcall.ViewerCloseCallback;
import app.ui.helpers.LayoutUtils;
import app.media.util.TimeAdjuster;
import media.Period;
import media.Timeline;
import media.ViewChecks;
import metrics.MetricsReporter;
import player.PlaybackInfo;
import player.PlaybackInfoUpdate;
import player.PlayerImpl;
import player.PlaylistTimeline;
import player.SurfaceCallbacks;
import reactions.BoostsHelper;
import reactions.ReactionEffect;
import reactions.ReactionSpan;
import reactions.ReactionsEditText;
import reactions.ReactionsEffectsHost;
import reactions.ReactionsInputCell;
import reactions.ReactionsLayoutController;
import reactions.ReactionsSettingsFragment;
import stories.PlayerHolderRef;
import checks.Checks;
import app.bridge2.ConnectButton;
import viewer.FloatingPanel;
import app.bridge2.PhotoViewer2;
import viewer.TransitionSource;
import app.bridge2.MediaEntry;
import viewer.ViewerState;
import app.bridge2.Callback;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DownloadManager2;
import org.telegram.messenger.FileHelper;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.n5_2;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.ResultCallback3;
import org.telegram.messenger.UiUtils;
import org.telegram.messenger.video.VideoPlayerHolderBase;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.SheetDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeColorSet;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.Cells.ActionCell;
import org.telegram.ui.Cells.DescriptionCell;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.Cells.ChatCellBase;
import org.telegram.ui.Cells.RadioOptionCell;
import org.telegram.ui.Cells.ReactionsCell;
import org.telegram.ui.Cells.SectionShadowCell;
import android.graphics.drawable.Drawable;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.LinkSpan;
import org.telegram.ui.Components.OverlayDrawable;
import org.telegram.ui.Components.VideoTextureListener;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.AccountAlerts;

/**
 * Runnable that performs one of several deferred actions, chosen by {@code kind},
 * on the objects passed as {@code target} and {@code arg}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 28 have dedicated cases, and every other value,
     * including negatives, runs the default branch that treats target as a ResultCallback3.
     */
    public final int kind;
    /**
     * Primary object of the action. Its runtime type must match what the chosen kind casts it to,
     * because nothing is checked at construction.
     */
    public final Object target;
    /**
     * Secondary object of the action, such as a server response, an event, a span or a callback,
     * cast per kind just like target.
     */
    public final Object arg;

    /**
     * Stores the three values exactly as given. Validation happens only implicitly, through the
     * casts in run().
     */
    public DispatchTask(int kind2, Object target2, Object arg2) {
        this.kind = kind2;
        this.target = target2;
        this.arg = arg2;
    }

    @Override
    public final void run() {
        // Result flag shared by two branches. Case 22 sets it when a message may be deleted
        // without asking, and the default branch sets it when there is no error. It starts false
        // so both branches default to the negative outcome.
        boolean z = false;
        switch (this.kind) {
            // Long press on a message's reactions: gives haptic feedback, then opens the paid
            // reactions sheet for that message. When the view holds no message cell, nothing at
            // all happens.
            case 0: {
                ReactionsTouchView cell = (ReactionsTouchView) this.target;
                ChatActivityView fragment = (ChatActivityView) this.arg;
                if (cell.messageCell != null) {
                    // Any exception from the haptic call is swallowed, so a feedback failure
                    // cannot stop the sheet from opening.
                    try {
                        cell.messageCell.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    } catch (Exception e) {
                    }
                    // cancel the touch sequence that triggered the long press
                    cell.onTouchEvent(MotionEvent.obtain(0, 0, 3, 0.0f, 0.0f, 0));
                    ChatCellBase caption = cell.messageCell;
                    MessageObject messageObject = null;
                    ArrayList<TLRPC.MessageReactor> arrayList = null;
                    // Only MessageCell and ActionCell are handled; any other cell type, or a null
                    // message object, ends the action without showing anything. The reactor list
                    // stays null when the message has no owner or no reactions.
                    if (caption instanceof MessageCell) {
                        messageObject = ((MessageCell) caption).getPrimaryMessageObject();
                        if (messageObject != null) {
                            if (!(messageObject.messageOwner == null || messageObject.messageOwner.reactions == null)) {
                                arrayList = messageObject.messageOwner.reactions.top_reactors;
                            }
                        } else {
                            return;
                        }
                    } else if (caption instanceof ActionCell) {
                        messageObject = ((ActionCell) caption).getMessageObject();
                        if (messageObject != null) {
                            if (!(messageObject.messageOwner == null || messageObject.messageOwner.reactions == null)) {
                                arrayList = messageObject.messageOwner.reactions.top_reactors;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                    // A reaction still pending for the message's account is committed before the
                    // sheet is built.
                    PendingReaction photoViewer = StarsController.getInstance(messageObject.currentAccount, false).pendingReaction;
                    if (photoViewer != null) {
                        photoViewer.commit();
                    }
                    // Paid reactions count as available when chatFull is missing or when it
                    // reports them available. For example, a null chatFull passes true, and a
                    // chatFull with paid_reactions_available false passes false.
                    PaidReactionsSheet cellFlickerDrawable = new PaidReactionsSheet(cell.getContext(), fragment.getCurrentAccount(), fragment.getDialogId(), fragment, messageObject, arrayList, fragment.chatFull == null || fragment.chatFull.paid_reactions_available, false, 0, fragment.getResourceProvider());
                    messageObject.prepareReactions();
                    ChatCellBase v = cell.messageCell;
                    // fragment and cell are assigned after construction but before show(), so they
                    // are in place by the time the sheet is displayed.
                    cellFlickerDrawable.fragment = fragment;
                    cellFlickerDrawable.cell = v;
                    cellFlickerDrawable.show();
                    return;
                }
                return;
            }
            // Delivers a gifts response to its receiver. Any response that is not a StarGifts
            // object, including null or an error object, is passed on as null, so the receiver
            // gets exactly one onLoaded call per run.
            case 1: {
                TLObject starGifts = (TLObject) this.target;
                StarGiftsReceiver view = (StarGiftsReceiver) this.arg;
                if (starGifts instanceof TL_stars.StarGifts) {
                    view.onLoaded((TL_stars.StarGifts) starGifts);
                } else {
                    view.onLoaded((TL_stars.StarGifts) null);
                }
                return;
            }
            // One-shot cancellation shared through a one-element flag array. It reports
            // "cancelled" with 0 only if the flag is still false, then sets it. For example,
            // [false] triggers onError and becomes [true], and a second run sees true and does
            // nothing. The flag is set after onError returns, so an exception thrown from onError
            // leaves it false.
            case 2: {
                boolean[] firedRef = (boolean[]) this.target;
                ResultCallback callback = (ResultCallback) this.arg;
                if (!firedRef[0]) {
                    callback.onError("cancelled", 0L);
                    firedRef[0] = true;
                    return;
                }
                return;
            }
            // Inserts a newly saved gift from a server response into the bottom sheet's gift list.
            case 3: {
                SavedGiftsList bottomSheet = (SavedGiftsList) this.target;
                TLObject response = (TLObject) this.arg;
                ArrayList<TL_stars.SavedStarGift> gifts = bottomSheet.gifts;
                int currentAccount = bottomSheet.account;
                // Responses of any other type leave the list and caches untouched.
                if (response instanceof TL_stars.TL_payments_savedStarGifts) {
                    TL_stars.TL_payments_savedStarGifts savedStarGifts = (TL_stars.TL_payments_savedStarGifts) response;
                    // The response's users and chats are stored before the list changes and the
                    // notification is posted.
                    MessagesController.getInstance(currentAccount).putUsers(savedStarGifts.users, false);
                    MessagesController.getInstance(currentAccount).putChats(savedStarGifts.chats, false);
                    // Only the first gift of the response is inserted. An empty gifts list changes
                    // nothing and posts no notification.
                    if (savedStarGifts.gifts.size() > 0) {
                        TL_stars.SavedStarGift newSavedGift = savedStarGifts.gifts.get(0);
                        // insert right after the pinned gifts
                        int i = 0;
                        // Finds the first index whose gift is not pinned. For pinned, pinned,
                        // unpinned the loop stops at 2. For three pinned gifts it reaches 3 and
                        // the new gift is appended. For an empty list it stays 0.
                        while (true) {
                            if (i >= gifts.size()) {
                                break;
                            } else if (!gifts.get(i).pinned_to_top) {
                                break;
                            } else {
                                i++;
                            }
                        }
                        gifts.add(i, newSavedGift);
                        // Observers are told about the change with the sheet's dialogId and the
                        // sheet itself as arguments.
                        NotificationCenter.getInstance(currentAccount).postNotificationName(230, bottomSheet.dialogId, bottomSheet);
                        return;
                    }
                    return;
                }
                return;
            }
            // Hands a server response to the controller's update processing. arg must actually be
            // a TLRPC.Updates, or the cast fails.
            case 4: {
                MessagesController messagesController = (MessagesController) this.target;
                messagesController.processUpdates((TLRPC.Updates) ((TLObject) this.arg), false);
                return;
            }
            // Shows a simple bulletin inside the container layout of the dialog held in slot 0.
            // The slot is read when the task runs, not when it is created.
            case 5: {
                SheetDialog[] bulletinRef = (SheetDialog[]) this.target;
                ActionBarHost host = (ActionBarHost) this.arg;
                BulletinFactory.of(bulletinRef[0].containerLayout, host).createSimpleBulletin(R.raw.copy, 36, LocaleController.getString(2131744762, null)).show(false);
                return;
            }
            // Marks the sheet as sending and registers a PendingReactionTask (kind 2) to run after
            // the send. It also schedules a PaidReactionsSheetTask (kind 1) on the UI thread 240
            // ms later.
            case 6: {
                final PaidReactionsSheet reactionsRef = (PaidReactionsSheet) this.target;
                final PendingReaction playerRef = (PendingReaction) this.arg;
                reactionsRef.sending = true;
                reactionsRef.runAfterSend(new PendingReactionTask(playerRef, 2));
                AndroidUtilities.runOnUIThread(new PaidReactionsSheetTask(reactionsRef, 1), 240);
                return;
            }
            // Acknowledges a playback-info update from the player's internal side. The update is
            // applied only once every outstanding operation has been acknowledged.
            case 7: {
                PlayerImpl player = (PlayerImpl) this.target;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.arg;
                // The pending count is reduced by the operations this update covers. For example,
                // with 3 pending and an update covering 2, the count becomes 1 and nothing is
                // applied yet. A later update covering 1 brings it to 0 and is applied.
                int pendingOperationCount = player.pendingOperations - update.operationCount;
                player.pendingOperations = pendingOperationCount;
                // A discontinuity is remembered even when this update is not applied, so a later
                // update that brings the count to zero still reports it. The reason is overwritten
                // by the latest update that carries one.
                if (update.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.hasPendingDiscontinuity = true;
                }
                if (pendingOperationCount == 0) {
                    Timeline timeline = ((PlaybackInfo) update.playbackInfo).timeline;
                    int windowIndex = -1;
                    // When the timeline goes from non-empty to empty, the masking window index and
                    // position are reset to -1 and 0.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingPositionMs = 0;
                    }
                    // A non-empty timeline is cast to PlaylistTimeline. Its child timelines must
                    // match the source holders one to one, which checkState enforces, and each
                    // holder receives the timeline at its own index.
                    if (!timeline.isEmpty()) {
                        List masked = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        Checks.checkState(masked.size() == player.sourceHolders.size());
                        for (int i2 = 0; i2 < masked.size(); i2++) {
                            player.sourceHolders.get(i2).timeline = (Timeline) masked.get(i2);
                        }
                    }
                    // The discontinuity position stays TIME_UNSET unless a position discontinuity
                    // is detected below.
                    long positionDiscontinuityMs = TimeAdjuster.TIME_UNSET;
                    boolean positionDiscontinuity = false;
                    if (player.hasPendingDiscontinuity) {
                        // The seek counts as acknowledged unless both the new and the current
                        // timeline are empty. A position discontinuity then needs a different
                        // period id, or a start position that differs from the current
                        // discontinuity position.
                        boolean pendingSeekAcked = !(((PlaybackInfo) update.playbackInfo).timeline.isEmpty() && player.playbackInfo.timeline.isEmpty());
                        boolean positionDiscontinuity2 = !((PlaybackInfo) update.playbackInfo).periodId.equals(player.playbackInfo.periodId);
                        boolean isSeeking = ((PlaybackInfo) update.playbackInfo).startPositionUs != player.playbackInfo.discontinuityPositionUs;
                        if (pendingSeekAcked && (positionDiscontinuity2 || isSeeking)) {
                            positionDiscontinuity = true;
                        }
                        if (positionDiscontinuity) {
                            // The window index is read before updatePlaybackInfo replaces the
                            // playback info, so it refers to the window as it was before the
                            // update.
                            windowIndex = player.getCurrentWindowIndex();
                            // For a non-ad period in a non-empty timeline, the period's window
                            // offset is added. For example, a start of 5,000,000 with a
                            // windowOffsetUs of 1,000,000 gives 6,000,000.
                            if (!timeline.isEmpty() && !((PlaybackInfo) update.playbackInfo).periodId.isAd()) {
                                long discontinuityPositionMs = ((PlaybackInfo) update.playbackInfo).startPositionUs;
                                Object periodUid = ((PlaybackInfo) update.playbackInfo).periodId.periodUid;
                                Period period = player.period;
                                // player.period is passed in to be filled for this period uid, and
                                // its windowOffsetUs is read right after.
                                timeline.getPeriodByUid(periodUid, period);
                                positionDiscontinuityMs = discontinuityPositionMs + period.windowOffsetUs;
                            } else {
                                // For an empty timeline or an ad period, the start position is
                                // used unchanged.
                                positionDiscontinuityMs = ((PlaybackInfo) update.playbackInfo).startPositionUs;
                            }
                        }
                    }
                    // The pending flag is cleared before the update is applied.
                    // pendingDiscontinuityReason is left as is and keeps its last value.
                    player.hasPendingDiscontinuity = false;
                    player.updatePlaybackInfo((PlaybackInfo) update.playbackInfo, 1, positionDiscontinuity, player.pendingDiscontinuityReason, positionDiscontinuityMs, windowIndex, false);
                    return;
                }
                return;
            }
            case 8: {
                // Forwards a surface texture frame update to every listener registered on the
                // owner.
                SurfaceCallbacks instance = (SurfaceCallbacks) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.arg;
                ArrayList listeners = instance.owner.listeners;
                // The listener count is read once, before the loop starts.
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    ((VideoTextureListener) listeners.get(i)).surfaceTextureListener.onSurfaceTextureUpdated(surfaceTexture);
                }
                return;
            }
            // Removes the clicked link span from the settings editor text and keeps the cursor at
            // the same logical position.
            case 9: {
                ReactionsSettingsFragment view2 = (ReactionsSettingsFragment) this.target;
                LinkSpan clickedSpan = (LinkSpan) this.arg;
                // Spans are looked up on a copy of the text and compared by identity with the
                // clicked span. The deletion itself is applied to the live editable.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(view2.editText.getText());
                for (LinkSpan span : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), LinkSpan.class)) {
                    if (span == clickedSpan) {
                        // The selection end is read before deleting. If the span ends at or before
                        // the cursor, the cursor moves left by the span's length. For example, a
                        // span at 4 to 10 with the cursor at 15 deletes 6 characters and puts the
                        // cursor at 9. A cursor at 7, inside the span, stays at 7.
                        int selection = view2.editText.getEditTextSelectionEnd();
                        int end = spannableStringBuilder.getSpanEnd(span);
                        int start = spannableStringBuilder.getSpanStart(span);
                        view2.editText.getText().delete(start, end);
                        if (end <= selection) {
                            selection -= end - start;
                        }
                        view2.editText.setSelection(selection);
                        return;
                    }
                }
                // When no span in the text matches the clicked span, the text and the cursor are
                // left unchanged.
                return;
            }
            // Handles a server error from saving reaction settings.
            case 10: {
                ReactionsSettingsFragment settings = (ReactionsSettingsFragment) this.target;
                // The boosts prompt is shown only when boost status is known and the error text is
                // exactly "BOOSTS_REQUIRED". Any other error goes to a bulletin.
                if (settings.boostsStatus == null || !((TLRPC.TL_error) this.arg).text.equals("BOOSTS_REQUIRED")) {
                    String error = ((TLRPC.TL_error) this.arg).text;
                    // "REACTIONS_TOO_MANY" is replaced by a localized message. Every other error
                    // text is shown exactly as the server sent it.
                    if (error.equals("REACTIONS_TOO_MANY")) {
                        error = LocaleController.getStringForKey(settings.currentAccount, "ReactionMaxCountError");
                    }
                    BulletinFactory.of(settings).createErrorBulletin(error).show();
                    return;
                }
                // Passes the negated chatId together with the chat and the known boost status.
                BoostsHelper.showBoostsRequired(-settings.chatId, settings.chat, settings.boostsStatus);
                return;
            }
            case 11: {
                // Same span removal and cursor adjustment as kind 9, but the settings fragment is
                // reached through the input cell's parentFragment.
                ReactionsInputCell cell2 = (ReactionsInputCell) this.target;
                LinkSpan clickedSpan2 = (LinkSpan) this.arg;
                ReactionsSettingsFragment containerView = cell2.parentFragment;
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(containerView.editText.getText());
                for (LinkSpan span2 : spannableStringBuilder2.getSpans(0, spannableStringBuilder2.length(), LinkSpan.class)) {
                    if (span2 == clickedSpan2) {
                        int selection2 = containerView.editText.getEditTextSelectionEnd();
                        int end2 = spannableStringBuilder2.getSpanEnd(span2);
                        int start2 = spannableStringBuilder2.getSpanStart(span2);
                        containerView.editText.getText().delete(start2, end2);
                        if (end2 <= selection2) {
                            selection2 -= end2 - start2;
                        }
                        containerView.editText.setSelection(selection2);
                        return;
                    }
                }
                return;
            }
            case 12: {
                // Ends the layout transition in a fixed order: mark finished and redraw the
                // target, clear the overlay's pending state and redraw it, then run update(true).
                ReactionsLayoutController controller = (ReactionsLayoutController) this.target;
                OverlayDrawable checkBoxRef = (OverlayDrawable) this.arg;
                controller.finished = true;
                controller.targetView.invalidate();
                checkBoxRef.pending = false;
                checkBoxRef.invalidate();
                controller.update(true);
                return;
            }
            case 13: {
                // Deletes the text covered by the reaction span, then turns the cursor and
                // long-click back on.
                ReactionsEditText editText = (ReactionsEditText) this.target;
                ReactionSpan url = (ReactionSpan) this.arg;
                editText.getText().delete(editText.getText().getSpanStart(url), editText.getText().getSpanEnd(url));
                editText.setCursorVisible(true);
                editText.setLongClickable(true);
                return;
            }
            case 14: {
                // Finishes a running reaction effect. The reaction is animated on the host's cell
                // only when that cell passes the isReactionsCell check.
                ReactionsEffectsHost fragment2 = (ReactionsEffectsHost) this.target;
                ReactionEffect animator = (ReactionEffect) this.arg;
                TLRPC.ReactionCount reactionCount = animator.reactionCount;
                ChatCellBase targetCell = fragment2.cell;
                if (ViewChecks.isReactionsCell(targetCell)) {
                    ((ReactionsCell) targetCell).animateReaction(reactionCount, true, 0.0f, 0.0f);
                }
                // The overlay is deactivated and the host's three effect fields are cleared
                // whether or not the cell was animated.
                animator.overlay.setActive(false);
                fragment2.currentEffect = null;
                fragment2.effectRunning = false;
                fragment2.effectView = null;
                return;
            }
            // Kinds 15 to 19 forward an event to the matching static MetricsReporter method, with
            // the reporter as the first argument.
            case 15:
                MetricsReporter.reportTrackChange((MetricsReporter) this.target, (TrackChangeEvent) this.arg);
                return;
            case 16:
                MetricsReporter.reportNetworkEvent((MetricsReporter) this.target, (NetworkEvent) this.arg);
                return;
            case 17:
                MetricsReporter.reportPlaybackError((MetricsReporter) this.target, (PlaybackErrorEvent) this.arg);
                return;
            case 18:
                MetricsReporter.reportPlaybackMetrics((MetricsReporter) this.target, (PlaybackMetrics) this.arg);
                return;
            case 19:
                MetricsReporter.reportPlaybackState((MetricsReporter) this.target, (PlaybackStateEvent) this.arg);
                return;
            case 20: {
                // Opens the profile of the sender of a call message.
                GroupCallSheet chatv = (GroupCallSheet) this.target;
                CallMessage data = (CallMessage) this.arg;
                long dialogId = data.senderId;
                chatv.presentFragment(ProfileActivity.of(dialogId));
                return;
            }
            case 21: {
                // Copies a link from a call message to the clipboard. A confirmation toast is
                // shown only when shouldShowCopyToast allows it.
                CallMessagesView cell3 = (CallMessagesView) this.target;
                LinkItem button = (LinkItem) this.arg;
                AndroidUtilities.copyToClipboard(button.link);
                if (AndroidUtilities.shouldShowCopyToast()) {
                    Toast.makeText(cell3.getContext(), LocaleController.getString(2131744009, null), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 22: {
                // Deletes a call message. Messages from the current user, from the call's peer, or
                // from any peer in the container's peer list are deleted right away. For any other
                // sender, an options sheet is shown instead.
                CallMessagesView recyclerItem = (CallMessagesView) this.target;
                CallMessage data2 = (CallMessage) this.arg;
                long dialogId2 = data2.senderId;
                CallContainerView view3 = recyclerItem.callView;
                // own messages, the call's own peer and listed peers are deleted directly
                if (dialogId2 == AccountRegistry.getInstance(view3.currentAccount).getClientUserId()) {
                    z = true;
                } else {
                    GroupCallState call = recyclerItem.controller.call;
                    // The sender is compared with the value n5_2.o returns for the call's peer.
                    // This check is skipped when the controller has no call.
                    if (call != null && dialogId2 == n5_2.o(call.getPeer())) {
                        z = true;
                    }
                }
                if (!z) {
                    // The peer list is scanned only when it exists, and the scan stops at the
                    // first match.
                    if (view3.peerList != null) {
                        for (int i4 = 0; i4 < view3.peerList.peers.size(); i4++) {
                            if (dialogId2 == n5_2.o(view3.peerList.peers.get(i4).peer)) {
                                z = true;
                                break;
                            }
                        }
                    }
                    // This path builds and shows a sheet and returns without sending any deletion
                    // request. The confirm button's listener receives the three option cells, the
                    // message callback and the sheet.
                    if (!z) {
                        Context context = recyclerItem.getContext();
                        long dialogId3 = data2.senderId;
                        MessageActionCallback sheet = new MessageActionCallback(0, recyclerItem, data2);
                        CallResourcesProvider resourcesProvider = new CallResourcesProvider(1);
                        SheetDialog infoSheet = new SheetDialog(1, context, resourcesProvider, false);
                        // The sheet is prepared before its content views are built.
                        infoSheet.prepare();
                        ViewGroup container = UiUtils.newContextLinearLayout(context, 1);
                        TextView description = UiUtils.newSizedTextView(context, 1, 20.0f);
                        ThemeUtils.bindTextColor(description, Theme.titleColorKey, resourcesProvider);
                        description.setTypeface(AndroidUtilities.bold());
                        description.setText(LocaleController.getString(2131751496, null));
                        container.addView(description, LayoutUtils.newLinearParamsMargins(22.0f, 12.0f, 22.0f, 0.0f, -1, -2));
                        DescriptionCell smallText = new DescriptionCell(context, resourcesProvider);
                        smallText.setText(LocaleController.getString(2131751593, null));
                        container.addView(smallText, LayoutUtils.newLinearParamsMargins(0.0f, 0.0f, 0.0f, 4.0f, -1, -2));
                        // The three option cells are set up the same way. They differ only in
                        // their label, the index given to OptionClickListener (0, 1 or 2), and the
                        // fourth setOption flag, which is false for the third cell.
                        final RadioOptionCell call1 = new RadioOptionCell(context, 4, 21, true, resourcesProvider);
                        call1.getCheckBoxRound().setColors(Theme.checkboxColor, Theme.checkboxCheckColor, Theme.checkboxBackgroundColor);
                        call1.setOption(LocaleController.getString(2131751502, null), (String) null, false, true, false);
                        call1.setOnClickListener(new OptionClickListener(call1, 0));
                        // Each cell gets its own selector drawable, registered with the theme so
                        // its colors can be updated with the cell.
                        Drawable call1Background = Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector, resourcesProvider), 2, -1);
                        ThemeColorSet call1Colors = ThemeUtils.colorSetFor(Theme.key_listSelector);
                        call1.setBackground(call1Background);
                        ThemeUtils.registerBackground(call1, call1Background, null, call1Colors, resourcesProvider);
                        container.addView(call1, LayoutUtils.newLinearParams(-1, -2));
                        final RadioOptionCell groupSpeaker = new RadioOptionCell(context, 4, 21, true, resourcesProvider);
                        groupSpeaker.getCheckBoxRound().setColors(Theme.checkboxColor, Theme.checkboxCheckColor, Theme.checkboxBackgroundColor);
                        // The second and third labels are formatted with the value n5_2.t returns
                        // for the sender.
                        groupSpeaker.setOption(LocaleController.formatString((String) null, (String) null, 2131751587, n5_2.t(dialogId3)), (String) null, false, true, false);
                        groupSpeaker.setOnClickListener(new OptionClickListener(groupSpeaker, 1));
                        Drawable groupSpeakerBackground = Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector, resourcesProvider), 2, -1);
                        ThemeColorSet groupSpeakerColors = ThemeUtils.colorSetFor(Theme.key_listSelector);
                        groupSpeaker.setBackground(groupSpeakerBackground);
                        ThemeUtils.registerBackground(groupSpeaker, groupSpeakerBackground, null, groupSpeakerColors, resourcesProvider);
                        container.addView(groupSpeaker, LayoutUtils.newLinearParams(-1, -2));
                        final RadioOptionCell call2 = new RadioOptionCell(context, 4, 21, true, resourcesProvider);
                        call2.getCheckBoxRound().setColors(Theme.checkboxColor, Theme.checkboxCheckColor, Theme.checkboxBackgroundColor);
                        call2.setOption(LocaleController.formatString((String) null, (String) null, 2131751568, n5_2.t(dialogId3)), (String) null, false, false, false);
                        call2.setOnClickListener(new OptionClickListener(call2, 2));
                        Drawable call2Background = Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector, resourcesProvider), 2, -1);
                        ThemeColorSet call2Colors = ThemeUtils.colorSetFor(Theme.key_listSelector);
                        call2.setBackground(call2Background);
                        ThemeUtils.registerBackground(call2, call2Background, null, call2Colors, resourcesProvider);
                        container.addView(call2, LayoutUtils.newLinearParams(-1, -2));
                        // A black shadow cell with a fixed size of 12 separates the options from
                        // the button.
                        SectionShadowCell shadowSectionCell = new SectionShadowCell(context, resourcesProvider);
                        shadowSectionCell.setBackgroundColor(-16777216);
                        shadowSectionCell.setFixedSize(12);
                        container.addView(shadowSectionCell, LayoutUtils.newLinearParams(-1, -2));
                        FrameLayout buttonLayout = new FrameLayout(context);
                        ConnectButton button2 = new ConnectButton(context, resourcesProvider, true);
                        button2.setText(LocaleController.getString(2131751513, null), false, true);
                        // The confirm listener reads the three cells when the button is clicked,
                        // so it sees whichever options are selected at that moment.
                        button2.setOnClickListener(new ConfirmClickListener(call1, groupSpeaker, call2, sheet, infoSheet, 0));
                        buttonLayout.addView(button2, LayoutUtils.newFrameParamsSizedWithMargins(-1, 48.0f, 119, 16.0f, 16.0f, 16.0f, 16.0f));
                        container.addView(buttonLayout, LayoutUtils.newLinearParams(-1, -2));
                        // The custom view is set before show() so the sheet displays this content.
                        infoSheet.customView = container;
                        infoSheet.show();
                        return;
                    }
                }
                // Sends a request to delete this single message id without a response callback.
                // The message is then removed locally at once, without waiting for the server.
                TL_phone.deleteGroupCallMessages req = new TL_phone.deleteGroupCallMessages();
                req.call = recyclerItem.inputCall;
                req.messages.add(Integer.valueOf(data2.id));
                ConnectionsManager.getInstance(recyclerItem.currentAccount).sendRequest(req, null);
                recyclerItem.removeMessage(data2.id);
                return;
            }
            case 23: {
                // Posts one notification per group-call message update, carrying the call id, the
                // update and true. An empty list posts nothing.
                GroupCallState chat = (GroupCallState) this.target;
                ArrayList<TL_update.TL_updateGroupCallMessage> arrayList2 = (ArrayList) this.arg;
                Iterator<TL_update.TL_updateGroupCallMessage> it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    TL_update.TL_updateGroupCallMessage message = it2.next();
                    NotificationCenter.getInstance(chat.currentAccount).postNotificationName(177, Long.valueOf(message.call.id), message, true);
                }
                return;
            }
            case 24: {
                // Drops the given key from the call state's pending keys.
                GroupCallState chat = (GroupCallState) this.target;
                chat.pendingKeys.remove((String) this.arg);
                return;
            }
            case 25: {
                // Removes a floating panel from the container. The active panel reference is
                // cleared only if it pointed to this panel.
                CallContainerView closeSheetView = (CallContainerView) this.target;
                FloatingPanel view5 = (FloatingPanel) this.arg;
                closeSheetView.removeView(view5);
                if (closeSheetView.activePanel == view5) {
                    closeSheetView.activePanel = null;
                    return;
                }
                return;
            }
            case 26: {
                // Opens the container's current story in the media viewer attached to the given
                // activity.
                CallContainerView call3 = (CallContainerView) this.target;
                PhotoViewer2 viewer = PhotoViewer2.getInstance((Activity) this.arg, call3.currentAccount);
                PlayerHolderRef holderRef = call3.playerHolder;
                VideoPlayerHolderBase videoPlayer;
                long videoCurrentPosition;
                // The current playback position is taken from the container's player when both the
                // holder and its player exist, otherwise 0. It is handed to loadMedia below.
                if (holderRef != null && (videoPlayer = (CallVideoPlayer) holderRef.player) != null) {
                    videoCurrentPosition = videoPlayer.currentPosition;
                } else {
                    videoCurrentPosition = 0;
                }
                File file = call3.currentStory.getFile();
                TL_stories.StoryItem story = call3.currentStory.item;
                // Width 720 and height 1280 are defaults. They remain only when no video attribute
                // supplies the real size.
                MediaEntry builder = new MediaEntry();
                builder.isStory = true;
                builder.media = story.media;
                int currentAccount2 = call3.currentAccount;
                builder.peerStories = MessagesController.getInstance(currentAccount2).getPeerStories(story.dialogId);
                builder.storyId = story.id;
                builder.caption = story.caption;
                builder.file = file;
                builder.fromCache = false;
                builder.width = 720;
                builder.height = 1280;
                TLRPC.MessageMedia media = story.media;
                // A photo story gets its local path only when a file exists. A document story is
                // treated as video.
                if (media instanceof TLRPC.TL_messageMediaPhoto) {
                    builder.isVideo = false;
                    if (file != null) {
                        builder.setPath(file.getAbsolutePath());
                    }
                } else if (media instanceof TLRPC.TL_messageMediaDocument) {
                    builder.isVideo = true;
                    TLRPC.Document document = media.document;
                    if (document != null && document.attributes != null) {
                        // The first video attribute supplies width, height and duration. Later
                        // attributes are ignored.
                        for (int i = 0; i < story.media.document.attributes.size(); i++) {
                            TLRPC.DocumentAttribute attribute = story.media.document.attributes.get(i);
                            if (attribute instanceof TLRPC.TL_documentAttributeVideo) {
                                builder.width = attribute.w;
                                builder.height = attribute.h;
                                builder.duration = attribute.duration;
                                break;
                            }
                        }
                    }
                    TLRPC.Document storyDocument = story.media.document;
                    if (storyDocument != null) {
                        // A stored first-frame path takes priority. Otherwise every thumbnail is
                        // examined without stopping: stripped sizes are decoded into thumb, and
                        // other sizes set thumbPath when their file exists, so a later match
                        // overwrites an earlier one.
                        String firstFramePath = story.firstFramePath;
                        if (firstFramePath != null) {
                            builder.thumbPath = firstFramePath;
                        } else if (storyDocument.thumbs != null) {
                            for (int i6 = 0; i6 < story.media.document.thumbs.size(); i6++) {
                                TLRPC.PhotoSize size = story.media.document.thumbs.get(i6);
                                if (size instanceof TLRPC.TL_photoStrippedSize) {
                                    builder.thumb = DownloadManager2.decodeStrippedThumb(null, size.bytes);
                                } else {
                                    FileHelper.getInstance(currentAccount2);
                                    File thumbFile = FileHelper.getFile(size, null, true, true);
                                    if (thumbFile != null && thumbFile.exists()) {
                                        builder.thumbPath = thumbFile.getAbsolutePath();
                                    }
                                }
                            }
                        }
                    }
                }
                // The entry is prepared before the story is attached to it.
                builder.prepare();
                builder.setStory(story);
                TransitionSource thumb = TransitionSource.from(call3.storyContainer);
                RectF fromCloseFrame = viewer.animationRect;
                WindowManager.LayoutParams layoutParams = viewer.windowParams;
                WindowManager windowManager = viewer.windowManager;
                int currentAccount3 = viewer.currentAccount;
                // Viewer state is set up only when the viewer is not already open. A restricted
                // account shows an alert instead of opening.
                if (!viewer.isOpen) {
                    if (MessagesController.getInstance(currentAccount3).isRestricted()) {
                        AccountAlerts.show(currentAccount3);
                    } else {
                        viewer.closing = false;
                        viewer.hidden = false;
                        viewer.paused = false;
                        // The container is added to the window only when a window manager and
                        // container exist and the container has no parent, so it is never attached
                        // twice.
                        if (!(windowManager == null || viewer.containerView == null || viewer.containerView.getParent() != null)) {
                            AndroidUtilities.adjustWindowParams(windowManager, viewer.containerView, layoutParams);
                            windowManager.addView(viewer.containerView, layoutParams);
                            viewer.onAttached();
                        }
                        viewer.currentEntry = builder;
                        ViewerState.setCurrent(currentAccount3, builder);
                        MediaEntry currentItem = viewer.currentEntry;
                        // mediaType is 1 for a video entry and 0 otherwise, including when there
                        // is no entry.
                        viewer.mediaType = currentItem != null && currentItem.isVideo ? 1 : 0;
                        viewer.state.active = false;
                        // With a transition source, the opening frame, mode and corner radius come
                        // from it and the source view is hidden. Without one, the frame starts 100
                        // dp from the top and is display-sized, with an 8 dp radius.
                        if (thumb != null) {
                            viewer.transitionSource = thumb;
                            viewer.mode = thumb.type;
                            fromCloseFrame.set(thumb.rect);
                            viewer.cornerRadius = thumb.radius;
                            viewer.transitionSource.hide();
                        } else {
                            viewer.mode = 0;
                            fromCloseFrame.set(0.0f, AndroidUtilities.dp(100.0f), AndroidUtilities.displaySize.x, AndroidUtilities.dp(100.0f) + AndroidUtilities.displaySize.y);
                            viewer.cornerRadius = AndroidUtilities.dp(8.0f);
                        }
                        viewer.imageView.reset();
                        View background = viewer.backgroundView;
                        int i7 = viewer.mode;
                        // The background is transparent for modes 0 and 1, and the fixed opaque
                        // color for any other mode.
                        background.setBackgroundColor((i7 == 1 || i7 == 0) ? 0 : -14737633);
                        viewer.imageView.setTranslationX(0.0f);
                        viewer.imageView.setTranslationY(0.0f);
                        viewer.imageView.setProgress(0.0f);
                        viewer.imageView.setScaleX(1.0f);
                        viewer.imageView.setScaleY(1.0f);
                        viewer.dragOffset = 0.0f;
                        AndroidUtilities.prepareActivity(viewer.activity);
                        if (viewer.currentEntry != null) {
                            viewer.captionView.setText(viewer.currentEntry.caption);
                        }
                        // The media is loaded starting from the position captured from the call's
                        // player above.
                        viewer.loadMedia(new Callback(viewer, 7), videoCurrentPosition);
                        viewer.buttons.setVisible(true, false);
                        viewer.switchMode(1, false);
                        viewer.selectItem(-1, false, false);
                        viewer.updateLayout();
                        // Seek time and query are reset so the new session does not inherit them.
                        viewer.lastSeekTime = 0;
                        viewer.lastQuery = "";
                    }
                }
                // The close action and dismiss listener are replaced on every run, even when the
                // viewer was already open or the account is restricted.
                viewer.onCloseAction = new CallViewTask(call3, 12);
                viewer.onDismissListener = new ViewerCloseCallback(0, call3, viewer);
                return;
            }
            case 27: {
                // Opens the owner's peer as a chat through the parent's delegate.
                CallListAdapter listHolder = (CallListAdapter) this.target;
                GroupCallSheet owner = (GroupCallSheet) this.arg;
                ((CallDelegate) listHolder.parent.delegate).openChat(new ChatOpenArgs(owner.peer, 14, false));
                return;
            }
            case 28: {
                // Applies a debounced search query: clears the pending search and the loading
                // flag, stores the lowercased text, and refreshes the list.
                SearchField fragment3 = (SearchField) this.target;
                String text = (String) this.arg;
                fragment3.pendingSearch = null;
                fragment3.list.loading = false;
                // Lowercasing uses the default locale, and the filter stores the lowercased form,
                // not the raw text.
                fragment3.list.filter.query = text.toLowerCase();
                SearchableList.refresh(fragment3.list);
                return;
            }
            default: {
                // Reports success as true only when there is no error. A null callback makes the
                // task do nothing.
                ResultCallback3 callback2 = (ResultCallback3) this.target;
                TLRPC.TL_error error2 = (TLRPC.TL_error) this.arg;
                if (callback2 != null) {
                    if (error2 == null) {
                        z = true;
                    }
                    callback2.onResult(z);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Always builds a kind-2 task, the one-shot cancel branch in run(), from the shared flag array
     * and the error callback.
     */
    public DispatchTask(StarsController controller, boolean[] target2, ResultCallback arg2) {
        this.kind = 2;
        this.target = target2;
        this.arg = arg2;
    }
}
