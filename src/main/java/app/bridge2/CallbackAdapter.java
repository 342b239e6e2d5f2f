/*
 * Routes callbacks from many unrelated listener interfaces through one class: each instance
 * carries an int kind, fixed at construction, and an untyped target, and every method casts target
 * to the type its own role needs, such as PlayerOverlay, TransformState, BlockCell, TextSpan,
 * SearchResultsAdapter, LocationSender, ContentProviderClient or the ag.v1_2 bounds builder. Where
 * roles share an interface method, the method switches on kind, as in onStateChanged,
 * onTextFocused and onSearchResultsChanged. Four constructors exist: a general one, one for kind
 * 21 that builds a node provider by API level, one for kind 2 that acquires a content provider
 * client, and one for kind 10 that stores PixelSize values. A method whose cast does not match the
 * target throws ClassCastException, so each instance must only receive the callbacks of its own
 * role.
 */
package app.bridge2;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.util.Log;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import article.ArticleBlockDelegate;
import article.ArticleCellDelegate;
import article.ArticleEditorView;
import article.ArticleTask;
import article.BlockCell;
import article.BlockCellDelegate;
import article.BlockHost;
import app.cyrimex.EditText2;
import article.ChangeRecorder;
import app.cyrimex.TextSpan;
import app.cyrimex.PageBlockHolder;
import article.TextBlockDelegate;
import app.stars.StarsBalanceFragment;
import sheets.MessagePreviewSheet;
import tasks.CallbackTask;

import org.telegram.messenger.ActionRunnable2;
import org.telegram.messenger.ResultCallback2;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.EditorStateDelegate;
import org.telegram.messenger.EmojiFormatter;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.GeoPoint;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.LocationSender;
import org.telegram.messenger.LocationUpdateCallback;
import org.telegram.messenger.LoopRange;
import org.telegram.messenger.MapBounds;
import org.telegram.messenger.MessageAttachment;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.OwnAdManager;
import org.telegram.messenger.PlaybackItem;
import org.telegram.messenger.DeferredAction;
import org.telegram.messenger.SendMessageParams;
import org.telegram.messenger.TransformState;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.ActionBarTheme;
import org.telegram.ui.BrightnessCellController;
import org.telegram.ui.Cells.BrightnessCell;
import org.telegram.ui.Cells.CellResources;
import org.telegram.ui.Cells.HideAction;
import org.telegram.ui.Cells.InfoTextCell;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.Cells.MessageCellDelegate;
import org.telegram.ui.Cells.MessageChecks;
import org.telegram.ui.Cells.PreviewCell;
import org.telegram.ui.Cells.SelectionCell;
import org.telegram.ui.Cells.TextSelectionCell;
import org.telegram.ui.ChatFragment;
import org.telegram.ui.Components.BrightnessDelegate;
import org.telegram.ui.Components.CellActionDelegate;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.FilterValuesDelegate;
import org.telegram.ui.Components.LegacyNodeProvider;
import org.telegram.ui.Components.MessageViewFragment;
import org.telegram.ui.Components.PackItemView;
import org.telegram.ui.Components.PixelSize;
import org.telegram.ui.Components.PlayerState;
import org.telegram.ui.Components.SearchPanel;
import org.telegram.ui.Components.SearchResultsAdapter;
import org.telegram.ui.Components.SearchUpdateDelegate;
import org.telegram.ui.Components.SingleBindViewHolder;
import org.telegram.ui.Components.TextEditorSheet;
import org.telegram.ui.Components.TextInsertDelegate;
import org.telegram.ui.Components.VideoPlayer;
import org.telegram.ui.Components.VideoPlayerListener;
import org.telegram.ui.Components.VideoPreviewView;
import org.telegram.ui.DialogFilter;
import org.telegram.ui.ScreenCallbacks;
import org.telegram.ui.ThemeActivity;
import org.telegram.ui.Wallet.WalletSearchScreen;

public class CallbackAdapter implements xf.l_2, VideoPlayerListener, o0.a_2, SearchUpdateDelegate, EditorStateDelegate,
        ResultCallback2, LocationUpdateCallback, TextInsertDelegate, MessageCellDelegate,
        CellActionDelegate, FilterValuesDelegate, BrightnessDelegate, sf.i1_2, w2.e1_2, ScreenCallbacks, t2.k_2,
        TextBlockDelegate, ArticleCellDelegate, u4.c_2 {

    // Selects which of the callback roles this instance plays.
    public final int kind;
    /**
     * Object the current role acts on; each method casts it to the type that role expects.
     * Constructors set it, but it is public and not final, so whoever reassigns it must keep it
     * matching kind.
     */
    public Object target;

    /**
     * General constructor: stores the target as given and the kind that selects the role; no check
     * is made that the two agree.
     */
    public CallbackAdapter(Object o, int kind) {
        this.kind = kind;
        target = o;
    }

    private void skipRenderedFrame() {}

    private void skipSeekStarted(l2.a_2 eventTime) {}

    private void skipSeekFinished(l2.a_2 eventTime) {}

    private void skipFirstFrame(l2.a_2 eventTime) {}

    private void skipPlayerEvent(l2.a_2 eventTime) {}

    private void skipPlayerUpdate(l2.a_2 eventTime) {}

    private void skipCues(ArrayList list) {}

    private void skipCueList(ArrayList list) {}

    private void skipCueUpdate(ArrayList list) {}

    private void skipSubtitleCues(VideoPlayer player, List list) {}

    private void skipSubtitleUpdate(VideoPlayer player, List list) {}

    private void skipSurfaceUpdate(SurfaceTexture texture) {}

    private void skipVideoSize(int width, int height, float ratio, int rotation) {}

    private void skipVideoResize(int width, int height, float ratio, int rotation) {}

    private void skipPlayerError(VideoPlayer player, Exception e) {}

    private void skipFrameDrawn() {}

    private void skipPlayerReset(l2.a_2 eventTime) {}

    @Override
    public void onCellRemoved(MessageCell cell) {

    }

    public void rebuildSampleData() {
        int N = ((q2.j_2)target).I - 1;
        ((q2.j_2)target).I = N;
        if (N > 0) return;

        int audioStreamCount = 0;
        // First pass only sums Z.a over the streams to size the array; o() is called before Z is
        // read in both passes.
        for (q2.p_2 audioStream : ((q2.j_2) target).K) {
            audioStream.o();
            audioStreamCount += audioStream.Z.a;
        }
        d2.p1_2[] formats = new d2.p1_2[audioStreamCount];
        int formatsIndex = 0;
        // formatsIndex is not reset per stream, so the second stream's formats continue right
        // after the first stream's last slot.
        for (q2.p_2 audioStream : ((q2.j_2) target).K) {
            audioStream.o();
            for (int formatIndex = 0; formatIndex < audioStream.Z.a; formatIndex++, formatsIndex++) {
                audioStream.o();
                formats[formatsIndex] = audioStream.Z.a(formatIndex);
            }
        }
        ((q2.j_2)target).J = new w2.r1_2(formats);
        ((q2.j_2)target).H.b((q2.j_2) target);
    }

    /**
     * Returns null for every group position.
     */
    public s0.d getLayoutInfo(int groupPosition) {
        return null;
    }

    public s0.d findFocusedInfo(int groupPosition) {
        return null;
    }

    @Override
    public void onDocumentPressed(MessageCell cell, TLRPC.Document document, RectF rect) {

    }

    @Override
    public boolean canOpenProfile(MessageCell cell, TLRPC.User user) {
        return false;
    }

    @Override
    public int getTopPadding() {
        return 0;
    }

    @Override
    public boolean canShowMessage(MessageObject message) {
        return true;
    }

    @Override
    public void onCellDoubleTapped(MessageCell cell, float param1, float param2) {

    }

    @Override
    public void onCellRefreshed(MessageCell cell) {

    }

    @Override
    public void onTouchEnded() {

    }

    @Override
    public void onChatPressed(MessageCell cell, TLRPC.Chat photo, int type, float touchX, float touchY, boolean longPress) {

    }

    @Override
    public void onCellClosed(MessageCell cell) {

    }

    @Override
    public boolean canOpenChat(MessageCell cell, TLRPC.Chat currentChat) {
        return false;
    }

    @Override
    public CellResources getCellResources() {
        return null;
    }

    @Override
    public void onCellSwiped(MessageCell cell, float param1, float param2) {

    }

    @Override
    public boolean isInSelectionMode() {
        return false;
    }

    @Override
    public void onPlaybackItemChanged(PlaybackItem podcastAudioPlayer) {

    }

    @Override
    public void onCellScrolled(MessageCell cell) {

    }

    @Override
    public void onCellHidden(MessageCell cell) {

    }

    @Override
    public boolean hasItem(int id) {
        return false;
    }

    @Override
    public void onMessageViewPressed(MessageObject messageObject, View view, int param) {

    }

    @Override
    public void onPollAnswerPressed(MessageCell cell, TLRPC.PollAnswer answer, TLRPC.MessageMedia media, int chatId) {

    }

    @Override
    public void onLinkPressed(MessageCell cell, TLRPC.WebPage webPage, String url, boolean longPress) {
        df.f_2.t(cell.getContext(), url);
    }

    @Override
    public void onAttachmentPressed(MessageCell cell, MessageAttachment videoPlayer) {

    }

    @Override
    public void onCellInvalidated(MessageCell cell) {

    }

    @Override
    public void onCellFocused(MessageCell cell) {

    }

    @Override
    public float getBlurRadius() {
        return i0.a_2.d(9.66f, wh.a_2.d(((StarsBalanceFragment)target).insetTop), 0);
    }

    @Override
    public void onStickerSelected(TLRPC.TL_document document, String name, Object param) {

    }

    @Override
    public void onExtendedMediaPressed(MessageCell cell, TLRPC.MessageExtendedMedia messageMedia) {

    }

    @Override
    public void onBrightnessChanged(boolean nightTheme, float brightness) {
        BrightnessCellController brightnessCell = (BrightnessCellController) (BrightnessCell) target;
        // Read before the static field is overwritten on the next line; reversing the order would
        // make old and new always equal.
        int oldBrightness = (int) (ActionBarTheme.autoNightBrightness * 100f);
        ActionBarTheme.autoNightBrightness = brightness;
        int newBrightness = (int) (brightness * 100f);

        if (oldBrightness != newBrightness) {
            ThemeActivity themeActivity = brightnessCell.owner.activity;
            // The holder for the info row may be absent, so the label is only rewritten when the
            // list returns one; the theme refresh below runs either way.
            v4.c1_2 _holder = (SingleBindViewHolder) themeActivity.listView.K(themeActivity.brightnessInfoRow);
            if (_holder != null) {
                ((InfoTextCell) _holder.a).setText(LocaleController.formatString("AutoNightBrightnessInfo", null, 2131753794, (int)(ActionBarTheme.autoNightBrightness * 100f)));
            }
            // Called only inside the changed branch, so tiny slider moves inside the same percent
            // do not trigger a theme refresh.
            ActionBarTheme.refreshNightTheme(true);
        }
    }

    @Override
    public void onCellOpened(MessageCell cell) {

    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        switch (kind) {
            case 1: {
                PlayerOverlay overlay = (PlayerOverlay) target;
                OverlayUpdateTask updatePlayerRunnable = overlay.updateRunnable;

                // Cancelling first means at most one copy of the update runnable is queued; if the
                // player is stopped or null it stays cancelled.
                AndroidUtilities.cancelRunOnUIThread(updatePlayerRunnable);
                VideoPlayer mediaPlayer = overlay.player;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    AndroidUtilities.runOnUIThread(updatePlayerRunnable);
                }
                return;
            }
            default: {
                VideoPreviewView preview = (VideoPreviewView) target;
                VideoPlayer mediaPlayer = preview.playerHolder.player;
                // Loops only while playing and when the reported state is 4; a null loopRange
                // leaves playback as it is.
                if (mediaPlayer != null && mediaPlayer.isPlaying() && playbackState == 4) {
                    PlayerState playerState = preview.playerHolder;
                    LoopRange loopRange = playerState.loopRange;
                    if (loopRange != null) {
                        VideoPlayer player = playerState.player;
                        long startTime = loopRange.startTime;
                        // Negative or zero start times clamp to 0. Example: startTime -500 seeks
                        // to 0, startTime 1200 seeks to 1200.
                        player.seekTo(startTime <= 0L ? 0L : startTime);
                    }
                }
                return;
            }
        }
    }

    @Override
    public ByteBuffer getBuffer() {
        ((TransformState) target).tracker.prepare();
        return (ByteBuffer) ((TransformState) target).tracker.output;
    }

    @Override
    public int getBlurType() {
        return ((TransformState) target).count;
    }

    @Override
    public float getBlurAngle() {
        return ((TransformState) target).speed;
    }

    @Override
    public float getBlurExcludeSize() {
        return ((TransformState) target).angle;
    }

    @Override
    public float getBlurExcludeBlurSize() {
        return ((TransformState) target).velocity;
    }

    @Override
    public PointF getBlurExcludePoint() {
        return ((TransformState) target).anchor;
    }

    @Override
    public float getSharpenValue() {
        return a8.h.A(((TransformState) target).radius, 100.0F, 0.6F, 0.11F);
    }

    @Override
    public float getHighlightsValue() {
        return d2.r_2.s(((TransformState) target).offsetX, 0.75f, 100.0f, 100.0f);
    }

    @Override
    public float getEnhanceValue() {
        return ((TransformState) target).translateX / 100.0F;
    }

    @Override
    public float getExposureValue() {
        return ((TransformState) target).rotation / 100.0F;
    }

    @Override
    public float getContrastValue() {
        return a8.h.A(((TransformState) target).scale, 100.0F, 0.3F, 1.0F);
    }

    @Override
    public float getWarmthValue() {
        return ((TransformState) target).pivotX / 100.0F;
    }

    @Override
    public float getSaturationValue() {
        float v = ((TransformState) target).pivotY / 100.0F;
        if (v > 0) {
            v *= 1.05f;
        }
        return 1 + v;
    }

    @Override
    public int getTintShadowsColor() {
        return ((TransformState) target).width;
    }

    @Override
    public int getTintHighlightsColor() {
        return ((TransformState) target).height;
    }

    @Override
    public float getTintShadowsIntensityValue() {
        return ((TransformState) target).width == 0 ? 0.0f : 0.5f;
    }

    @Override
    public float getTintHighlightsIntensityValue() {
        return ((TransformState) target).height == 0 ? 0.0f : 0.5f;
    }

    @Override
    public float getFadeValue() {
        return ((TransformState)target).alpha / 100f;
    }

    @Override
    public float getVignetteValue() {
        return ((TransformState)target).shiftX / 100f;
    }

    @Override
    public float getGrainValue() {
        return ((TransformState)target).shiftY / 100f * 0.04f;
    }

    @Override
    public float getShadowsValue() {
        return d2.r_2.s(((TransformState) target).offsetY, 0.55f, 100.0f, 100.0f);
    }

    @Override
    public float getSoftenSkinValue() {
        return ((TransformState)target).translateY / 100f;
    }

    @Override
    public void onSelectionStopped() {

    }

    @Override
    public void onKeyboardHidden() {

    }

    @Override
    public void onQueryChanged(String part) {

    }

    /**
     * Turns a profile install result code into its constant name, logs it and forwards the raw
     * code to the receiver. Codes not listed, such as 9, keep resultName as initialised but are
     * still logged and forwarded.
     */
    @Override
    public void v(int resultCode, Object params) {
        String resultName = "";
        switch (resultCode) {
            case 1:
                resultName = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultName = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultName = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultName = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultName = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultName = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 are logged as errors, and for them params is cast to Throwable;
        // any other non-null type there throws ClassCastException before setResultCode runs.
        switch (resultCode) {
            case 6:
            case 7:
            case 8:
                Log.e("ProfileInstaller", resultName, (Throwable) params);
                break;
            default:
                Log.d("ProfileInstaller", resultName);
                break;
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    /**
     * True only when the cell has a host and that host's viewer reports editing; a cell without a
     * host is never editing.
     */
    @Override
    public boolean isEditingBlock() {
        BlockCell videoViewer = (BlockCell) target;
        if (videoViewer.host != null && videoViewer.host.viewer.isEditing()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Replaces the range start to start plus lengthOld of the input text with modification and
     * puts the cursor right after it. Example: "hello world", start 6, lengthOld 5, "there" gives
     * "hello there" with the cursor at 11.
     */
    @Override
    public void replaceText(int start, int lengthOld, CharSequence modification, boolean inputPanel) {
        TextEditorSheet fragment = (TextEditorSheet) target;
        if (fragment.getInputView() == null) return;
        try {
            // Works on a copy so the range replace and emoji pass happen before the field is
            // updated once with setText.
            SpannableStringBuilder editable = new SpannableStringBuilder(fragment.getInputView().getText());
            editable.replace(start, start + lengthOld, modification);
            // Emoji formatting uses the edit text's own font metrics so emoji match the field's
            // line height; it runs only for input coming from the panel.
            if (inputPanel) {
                Paint.FontMetricsInt fontMetrics = fragment.getInputView().getEditText().getPaint().getFontMetricsInt();
                EmojiFormatter.apply(editable, fontMetrics, false);
            }
            fragment.getInputView().setText(editable);
            fragment.getInputView().setSelection(start + modification.length());
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public CharSequence getContentDescription() {
        return " ";
    }

    @Override
    public void onActionPressed(MessageCell cell, ActionRunnable2 run) {

    }

    @Override
    public void onImageShared(String imgUrl, String message) {

    }

    @Override
    public void onDetached() {

    }

    /**
     * Returns null for every kind, including 15 and 17.
     */
    @Override
    public a0.h getExcludedIds() {
        switch (kind) {
            case 15:
                return null;
            case 17:
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onCellPressStateChanged(MessageCell cell, boolean pressed) {

    }

    @Override
    public boolean isMessageHighlighted(MessageCell cell, MessageObject document) {
        return false;
    }

    /**
     * Kind 15 keeps only results whose id matches the adapter's activeSearchId, so answers from an
     * older query are dropped. Example: activeSearchId 7 accepts 7 and rejects 6. Every other kind
     * accepts all.
     */
    @Override
    public boolean acceptsResults(int selectedCount) {
        switch (kind) {
            case 15:
                return selectedCount == ((SearchResultsAdapter) target).activeSearchId;
            case 17:
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onStickerSetPressed(MessageCell cell, TLRPC.User currentUser, TLRPC.Document currentDocument, String currentDocumentName) {

    }

    @Override
    public void onPreviewClosed() {

    }

    @Override
    public a0.h getExcludedParticipants() {
        switch (kind) {
            case 15:
                return null;
            case 17:
                return null;
            default:
                return null;
        }
    }

    @Override
    public CharacterStyle getPressedSpan(MessageCell cell) {
        return null;
    }

    @Override
    public void onSpanPressed(MessageCell cell, CharacterStyle span, boolean isSponser) {

    }

    @Override
    public void onViewTypeChanged(int viewType) {

    }

    @Override
    public void onLayoutChanged() {

    }

    @Override
    public void onMessageUpdated(MessageObject message) {

    }

    /**
     * Opens a MessageViewFragment for the sheet's account on the sheet's parent fragment, and only
     * then dismisses the sheet.
     */
    @Override
    public void openMessage(MessageObject messageObject) {
        MessagePreviewSheet sheet = (MessagePreviewSheet) target;
        sheet.parentFragment.presentFragment(MessageViewFragment.create(sheet.account, messageObject));
        sheet.dismiss();
    }

    /**
     * reason is cast to q2.p_2, so any other type throws; the call then forwards target, not the
     * stream, to H.J0.
     */
    @Override
    public void J0(w2.f1_2 reason) {
        q2.p_2 stream = (q2.p_2) reason;
        q2.j_2 selector = (q2.j_2) target;
        selector.H.J0(selector);
    }

    @Override
    public boolean onTodoToggled(MessageCell cell, TLRPC.TodoItem item, boolean chat) {
        return false;
    }

    @Override
    public boolean isDialogHidden(long owner) {
        return false;
    }

    @Override
    public int getCellOffset(MessageCell cell) {
        return 0;
    }

    @Override
    public void onInlineResultSent(TLRPC.BotInlineResult cell, boolean param1, int param2) {

    }

    @Override
    public Paint.FontMetricsInt getFontMetrics() {
        return ((TextEditorSheet)target).inputField.getEditText().getPaint().getFontMetricsInt();
    }

    @Override
    public PageBlockHolder getBlock() {
        return ((BlockCell) target).block;
    }

    @Override
    public void onShareRequested(MessageObject cell, String text, String text2, String name, String filePath, int peerId, int videoTimestamp) {
        PreviewCell videoCell = (PreviewCell) target;
        HideAction menuItem = videoCell.hideRunnable;
        if (videoCell.isActive()) {
            videoCell.activeState = 2;
            AndroidUtilities.cancelRunOnUIThread(menuItem);
            AndroidUtilities.runOnUIThread(menuItem, 5000);
        }
    }

    @Override
    public void onHintChanged(CharSequence text) {

    }

    /**
     * Scales the display size and orders the sides by orientation. Example: display 1080x2400 with
     * multiplier 0.5 gives 540x1200; orientation 1 keeps 540x1200, orientation 2 gives 1200x540,
     * and orientation 3 gives 540x1200 plus an extra 1200x540.
     */
    public static CallbackAdapter forScreenSize(float multipler, int orientation) {
        Point displaySize = AndroidUtilities.displaySize;
        // The int cast truncates, so 1081 times 0.5 becomes 540.
        int width = (int) (displaySize.x * multipler);
        int height = (int) (displaySize.y * multipler);
        // A square size is returned as one entry for every orientation, since swapping its sides
        // changes nothing.
        if (width == height) {
            return new CallbackAdapter(width, height, new int[0]);
        }
        if (orientation == 3) {
            return new CallbackAdapter(width, height, new int[]{height, width});
        }
        // Orientation 1 keeps the size only when width is less than height; any other value except
        // 3 keeps it only when width is at least height; otherwise the sides are swapped.
        if ((orientation == 1) == (width < height)) {
            return new CallbackAdapter(width, height, new int[0]);
        }
        return new CallbackAdapter(height, width, new int[0]);
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onReactionPressed(MessageCell cell, TLRPC.ReactionCount reaction, boolean doubleTap, float pressedX, float pressedY) {

    }

    @Override
    public void onNewParagraph(EditText2 textPaint) {
        TextSpan cell = (TextSpan) target;
        BlockCellDelegate delegate = cell.delegate;
        if (delegate != null && cell.block != null) {
            ArticleEditorView fragment = ((ArticleBlockDelegate) delegate).viewer;
            ArrayList<PageBlockHolder> arrayList = fragment.blocks;
            int index = -1;
            long id = cell.block.id;
            if (id == 0) return;
            // The loop does not stop at a match, so index ends as the last holder in blocks whose
            // children contain the id.
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).children.contains(id)) {
                    index = i;
                }
            }
            if (index >= 0) {
                // The insertion and the layout and adapter refresh happen between beginChange and
                // endChange when a recorder exists; without one they run unrecorded.
                ChangeRecorder restoreProcess = fragment.changeRecorder;
                if (restoreProcess != null) {
                    restoreProcess.beginChange();
                }
                PageBlockHolder lastBlock = cell.block;
                PageBlockHolder newBlock = new PageBlockHolder(new TL_iv.pageBlockParagraph(), 0, 0);
                // The new paragraph starts with a copy of the current block's children and then,
                // if that copy is non-empty, passes it to a8.h.x with 1.
                newBlock.children.addAll(lastBlock.children);
                if (!newBlock.children.isEmpty()) {
                    a8.h.x(1, newBlock.children);
                }
                arrayList.add(index + 1, newBlock);
                fragment.updateLayout();
                fragment.adapter.refresh(false);
                ChangeRecorder finishProcess = fragment.changeRecorder;
                if (finishProcess != null) {
                    finishProcess.endChange();
                }
                // Posted rather than run inline, so ArticleTask 26 sees the new block after
                // updateLayout and refresh have already run.
                fragment.post(new ArticleTask(fragment, newBlock, 26));
            }
        }
    }

    @Override
    public void onTextFocused(EditText2 textPaint) {
        switch (kind) {
            // Kind 25 reaches the editor through a BlockCell host, while other kinds go through an
            // TextSpan delegate. A missing host or delegate makes this a no-op.
            case 25: {
                BlockHost channelView = ((BlockCell) target).host;
                if (channelView != null) {
                    ArticleEditorView channelCell = channelView.viewer;
                    ArticleEditorView.attachText(channelCell, textPaint);
                    // The field is attached to the editor before the selection helper selects it.
                    channelCell.textSelection.select(textPaint, true);
                }
            }
            break;
            default: {
                BlockCellDelegate proxy = ((TextSpan) target).delegate;
                if (proxy != null) {
                    ArticleEditorView channelCell = ((ArticleBlockDelegate) proxy).viewer;
                    ArticleEditorView.attachText(channelCell, textPaint);
                    channelCell.textSelection.select(textPaint, true);
                }
            }
            break;
        }
    }

    @Override
    public void onCellUpdated(MessageCell cell) {

    }

    @Override
    public void onUserAvatarPressed(MessageCell cell, TLRPC.User user, float currX, float currY) {

    }

    @Override
    public void onCellStateChanged(MessageCell cell, int from) {
        PreviewCell videoCell = (PreviewCell) target;
        HideAction menuItem = videoCell.hideRunnable;
        if (videoCell.isActive()) {
            videoCell.activeState = 2;
            cell.invalidate();
            AndroidUtilities.cancelRunOnUIThread(menuItem);
            AndroidUtilities.runOnUIThread(menuItem, 5000);
        }
    }

    @Override
    public void onCellButtonPressed(MessageCell cell, int from, float touchX, float touchY, boolean longPress) {
        PreviewCell videoCell = (PreviewCell) target;
        HideAction menuItem = videoCell.hideRunnable;
        if (videoCell.isActive()) {
            videoCell.activeState = 0;
            cell.invalidate();
            AndroidUtilities.cancelRunOnUIThread(menuItem);
            AndroidUtilities.runOnUIThread(menuItem, 5000);
        }
    }

    @Override
    public void onScrolled(int type, int localType) {

    }

    @Override
    public boolean onPackPressed(PackItemView packView) {
        return false;
    }

    @Override
    public void onObjectPressed(MessageCell cell, TLObject document, boolean thumbMedia) {

    }

    public boolean handleCommand(int command, int name, Bundle extras) {
        return false;
    }

    @Override
    public void onPanelClosed() {

    }

    @Override
    public boolean onPageBlockPressed(MessageCell cell, TL_iv.PageBlock block) {
        return false;
    }

    @Override
    public void onCellAction(MessageCell cell, int flash) {

    }

    @Override
    public void onReactionsLayout(MessageCell cell, ArrayList localReactions, int placeholderId, int doubleTap, int left) {

    }

    @Override
    public void onDurationPressed(MessageCell cell, long duration) {

    }

    @Override
    public void onSearchQuery(String str) {

    }

    @Override
    public void onSelectionStarted() {

    }

    @Override
    public boolean isKeyboardVisible() {
        return false;
    }

    @Override
    public void onPanelOpened() {

    }

    @Override
    public void onLocationUnavailable() {
        final LocationSender chatActivity = (LocationSender) target;
        HashMap paths = new HashMap<>(chatActivity.pendingMessages);
        chatActivity.getNotificationCenter().postNotificationName(NotificationCenter.locationsSent, paths);
        chatActivity.pendingMessages.clear();
    }

    @Override
    public ChatFragment getParentScreen() {
        return null;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void onCellRecycled(MessageCell cell) {

    }

    @Override
    public void onProtoButtonPressed(MessageCell cell, TL_keyboard.KeyboardButtonProto key) {

    }

    @Override
    public void onBlockRemoved() {
        BlockCell videoViewer = (BlockCell) target;
        if (videoViewer.host != null) {
            ArticleEditorView.deleteBlock(videoViewer.host.viewer, videoViewer.block);
        }
    }

    @Override
    public boolean canDeleteText(EditText2 v) {
        return false;
    }

    @Override
    public boolean isCellPinned(MessageCell cell) {
        return false;
    }

    @Override
    public int getBlurInset() {
        return ((StarsBalanceFragment) target).insetBottom;
    }

    @Override
    public void onCellAttached(MessageCell cell) {

    }

    @Override
    public void onSearchResultsChanged(int state) {
        switch (kind) {
            case 15: {
                SearchResultsAdapter adapter = (SearchResultsAdapter) target;
                SearchPanel emojiView = adapter.panel;
                // The incoming state becomes the current search id; if it differs from
                // lastSearchId the cache is cleared so entries from another search are not reused.
                adapter.searchId = state;
                if (adapter.lastSearchId != adapter.searchId) {
                    adapter.cache.clear();
                }
                int emptyState = adapter.emptyState;
                // The status view shows emptyState when b() is nonzero, a search is running or
                // loading is set; only when none hold is the empty view hidden.
                if (adapter.b() != 0 || adapter.helper.isSearchInProgress() || adapter.loading) {
                    emojiView.statusView.showState(emptyState);
                } else {
                    emojiView.emptyView.setVisible(false, true);
                }
                adapter.f();
                int scrollUpdateType = SearchPanel.UPDATE_TYPE_ON_SCROLL;
                emojiView.updateResults(true);
            }
            break;
            case 17: {
                WalletSearchScreen adapter = (WalletSearchScreen) target;
                // Reruns the search with the trimmed field text only when no search is running and
                // state matches currentRequestId, so a stale id does nothing.
                if (!adapter.searching && state == adapter.currentRequestId) {
                    adapter.performSearch(adapter.searchField.getText().toString().trim());
                }
            }
            break;
            default: {
                AndroidUtilities.runOnUIThread(new CallbackTask(this, 20));
            }
            break;
        }
    }

    @Override
    public boolean canOpenDialog(DialogFilter filter) {
        return false;
    }

    @Override
    public void onCellTapped(MessageCell cell, float currX, float currY) {

    }

    @Override
    public void onCellReleased(MessageCell cell) {

    }

    @Override
    public boolean onCellLongTouched(MessageCell cell, boolean pressed) {
        return false;
    }

    @Override
    public boolean shouldDrawBackground(MessageCell cell) {
        return false;
    }

    @Override
    public void onInlineButtonPressed(MessageCell cell, TL_keyboard.KeyboardInlineButton key) {

    }

    @Override
    public void onSelectionChanged(int left, int complete) {
        BlockCell preview = (BlockCell) target;
        BlockHost channelPreviewView = preview.host;
        if (channelPreviewView != null) {
            ArticleEditorView channelCell = channelPreviewView.viewer;
            if (channelCell.changeRecorder != null) {
                channelCell.changeRecorder.recordSelection(left, complete);
            }
        }
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean handleBack(boolean add) {
        return false;
    }

    @Override
    public void onKeyboardToggled(boolean visibility) {

    }

    @Override
    public SelectionCell getSelectionHelper() {
        BlockCell videoViewer = (BlockCell) target;
        if (videoViewer.host == null) {
            return null;
        }
        return videoViewer.host.viewer.getTextSelectionHelper();
    }

    @Override
    public boolean isScrolling() {
        return false;
    }

    @Override
    public void onBlockContentChanged() {
        BlockCell videoViewer = (BlockCell) target;
        if (videoViewer.host != null) {
            ArticleEditorView channelCell = videoViewer.host.viewer;
            if (channelCell.changeRecorder != null) {
                channelCell.changeRecorder.recordContent();
            }
            channelCell.textSelection.onContentChanged();
        }
    }

    /**
     * When the event comes from target's y with a location, builds an s4.v from x.a, the
     * location's d() and its label b(), passes it with y and x to h, then nulls x and y. Events
     * from e instead apply the location with n, if any, and always pass tileProvider to d_2.n.
     */
    public void onRoutesChanged(s4.p_2 fromLocation, s4.m_2 mapLocation, Collection tileProvider) {
        s4.e dialogBinder = (s4.e) target;
        if (fromLocation == dialogBinder.y && mapLocation != null) {
            s4.u_2 provider = dialogBinder.x.a;
            String identifier = mapLocation.d();
            String label = dialogBinder.b(provider, identifier);
            s4.v route = new s4.v(provider, identifier, label, false);
            route.i(mapLocation);
            if (dialogBinder.d_2 != route) {
                dialogBinder.h(dialogBinder, route, dialogBinder.y, 3, dialogBinder.x, tileProvider);
                // x and y are read for the call above before being cleared, so h still receives
                // their values.
                dialogBinder.x = null;
                dialogBinder.y = null;
            }
        } else if (fromLocation == dialogBinder.e) {
            if (mapLocation != null) {
                dialogBinder.n(dialogBinder.d_2, mapLocation);
            }
            dialogBinder.d_2.n(tileProvider);
        }
    }

    @Override
    public void onCellRangePressed(MessageCell cell, int tag, int index) {

    }

    @Override
    public String getUserName(long from) {
        return null;
    }

    @Override
    public void onCellDrawn(MessageCell cell) {

    }

    @Override
    public boolean canCopyText() {
        return false;
    }

    /**
     * Only requests a redraw of the RedrawHost's view; no state changes.
     */
    @Override
    public void invalidateView() {
        ((RedrawHost) target).view.invalidate();
    }

    @Override
    public boolean isFilterReady() {
        return !((TransformState) target).tracker.isEmpty();
    }

    @Override
    public boolean isPreviewShown() {
        return isPreviewActive();
    }

    @Override
    public void onCellShown(MessageCell cell) {

    }

    @Override
    public void onCellMoved(MessageCell cell) {

    }

    @Override
    public void onMessageRemoved(MessageObject message) {

    }

    @Override
    public void onCode(int errorCode) {
        ((OwnAdManager) target).started.set(false);
    }

    @Override
    public void onComplete(Object value) {
        // The value must be a Boolean or null, otherwise this cast throws and started stays set.
        Boolean result = (Boolean) value;
        ((OwnAdManager) target).started.set(false);
    }

    @Override
    public Cursor b0(final Uri query, final String[] projection, final String[] queryArgs) {
        if (target == null) return null;

        try {
            return ((ContentProviderClient) target).query(query, projection, "query = ?", queryArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void close() {
        if (target != null) {
            ((ContentProviderClient) target).release();
        }
    }

    @Override
    public void d() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public t2.l_2 c(b8.x7_2 mediaItem) throws IOException {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 31) {
            Context context = (Context) this.target;
            // Before API 31 the asynchronous adapter is only used on Amazon TV devices from API 28.
            if (context == null || sdkInt < 28 || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return new r1.c_2(9).c(mediaItem);
            }
        }
        // The track type is derived from the item's format and logged before two t2.b_2 values for
        // it, with 0 and 1, are handed to bg.j0_2.
        int trackType = d2.v0_2.h(((d2.x_2) mediaItem.c).s);
        g2.a_2.g("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + g2.k0_2.I(trackType));
        bg.j0_2 mediaCodecAdapterFactoryAsyncImpl = new bg.j0_2(
                new t2.b_2(trackType, 0),
                new t2.b_2(trackType, 1)
        );
        // Flag b is set on the factory before c runs, so it applies to this item's adapter.
        mediaCodecAdapterFactoryAsyncImpl.b = true;
        return mediaCodecAdapterFactoryAsyncImpl.c(mediaItem);
    }

    @Override
    public void onCellLongPressed(MessageCell cell) {

    }

    @Override
    public void onCellPressed(MessageCell cell, float touchX, float touchY, boolean longPress) {

    }

    @Override
    public void onCellDetached(MessageCell cell) {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        StarsBalanceFragment panel = (StarsBalanceFragment) target;
        app.ui.animation.ProgressAnimator controller = panel.fadeAnimator;
        if (controller != null) {
            controller.setState(visible, true);
        }
        View view = panel.overlayView;
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public boolean canEditText(EditText2 textView) {
        return false;
    }

    @Override
    public boolean isStateActive(MessageCell cell, int state) {
        return state == ((PreviewCell) target).activeState;
    }

    @Override
    public void onCellHighlighted(MessageCell cell) {

    }

    @Override
    public void onCellSelected(MessageCell cell, boolean selected, boolean animated) {

    }

    @Override
    public void onCellUnselected(MessageCell cell) {

    }

    /**
     * Arguments are reordered for sendScheduled: notify goes first, then scheduleDate; the middle
     * value is not passed on.
     */
    @Override
    public void onSendScheduled(int scheduleDate, int unused, boolean notify) {
        ((ChatActivityEnterView) target).sendScheduled(notify, scheduleDate, 0, 0L, true);
    }

    @Override
    public void onTextEdited(Editable editable) {
        ((TextSpan) target).onTextChanged();
    }

    @Override
    public void onCellExpanded(MessageCell cell, boolean expanded, boolean animated) {

    }

    @Override
    public void onLocationReceived(Location location) {
        LocationSender sender = (LocationSender) target;
        TLRPC.MessageMedia media = new TLRPC.TL_messageMediaGeo();
        media.geo = new TLRPC.TL_geoPoint();
        // Both coordinates pass through fixCoordinate before being stored on the shared media
        // object used for every send.
        media.geo.lat = AndroidUtilities.fixCoordinate(location.getLatitude());
        media.geo._long = AndroidUtilities.fixCoordinate(location.getLongitude());
        HashMap pending = sender.pendingMessages;
        for (Map.Entry entry : (Set<Map.Entry>) pending.entrySet()) {
            MessageObject value = (MessageObject) entry.getValue();
            sender.sendMessage(SendMessageParams.of(media, MessageObject.toPeerId(value.dialogId), value, null, null, null, true, 0));
        }
        pending.clear();
    }

    @Override
    public int getBottomPadding() {
        return 0;
    }

    @Override
    public void onAttached() {

    }

    @Override
    public rg.a_2 getOverlay() {
        return null;
    }

    @Override
    public boolean autoSelectSingleSubtitle() {
        switch (kind) {
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTextPasted(CharSequence sequence) {
        BlockHost host = ((BlockCell) target).host;
        if (host != null) {
            if (sequence != null && sequence.length() > 0) {
                host.viewer.insertText(sequence.toString());
            }
        }
    }

    @Override
    public void onPlaybackEnded() {

    }

    @Override
    public void onCellBound(MessageCell cell) {

    }

    @Override
    public void onItemsLoaded(ArrayList list) {
        int currentKind = kind;
    }

    @Override
    public boolean isPreviewActive() {
        return ((PreviewCell) target).isActive();
    }

    @Override
    public boolean canVote(MessageCell cell, TLRPC.PollAnswer answer) {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused) {

    }

    @Override
    public void onBlockActivated() {
        BlockCell videoViewer = (BlockCell) target;
        if (videoViewer.host != null) {
            ArticleEditorView.commitEdit(videoViewer.host.viewer);
        }
    }

    @Override
    public String getCellLabel(MessageCell cell) {
        return null;
    }

    @Override
    public boolean hasPendingChanges() {
        return false;
    }

    @Override
    public void onCellDragged(MessageCell cell, float currX, float currY) {

    }

    @Override
    public boolean isUserBlocked(long userId) {
        return false;
    }

    @Override
    public boolean canEditTodo(MessageCell cell, TLRPC.TodoItem item) {
        return false;
    }

    @Override
    public boolean isMessageSupported(MessageObject message) {
        return MessageChecks.canShow(message);
    }

    @Override
    public void onTextSelectionChanged(EditText2 textView, int start, int end) {
        TextSpan cell = (TextSpan) target;
        if (!cell.ignoreSelectionChange && start != end) {
            BlockCellDelegate delegate = cell.delegate;
            if (delegate != null) {
                SelectionCell textSelectionHelper = ((ArticleBlockDelegate) delegate).viewer.getTextSelectionHelper();
                if (textSelectionHelper != null) {
                    // Posted to the text view, so DeferredAction 8 runs after the current
                    // selection event has finished rather than inside it.
                    textView.post(new DeferredAction(this, textView, end, textSelectionHelper, start, 8));
                }
            }
        }
    }

    /**
     * Requires at least one included point; d is NaN until include has run once, and that is what
     * the check tests. Southwest is (b, d) and northeast is (c, e), so with a wrapped range d can
     * be greater than e.
     */
    public MapBounds build() {
        ag.v1_2 builder = (ag.v1_2) target;
        q6.m_2.i("no included points", !Double.isNaN(builder.d));
        LatLng southwest = new LatLng(builder.b, builder.d);
        LatLng northeast = new LatLng(builder.c, builder.e);
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        MapBounds mapBounds = new MapBounds();
        mapBounds.bounds = bounds;
        return mapBounds;
    }

    @Override
    public void onError(VideoPlayer player, Exception e) {
        switch (kind) {
            case 1:
                break;
            default:
                FileLog.e(e);
                break;
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        int currentKind = kind;
    }

    @Override
    public void onSeekFinished(l2.a_2 eventTime) {
        int currentKind = kind;
    }

    @Override
    public void onSeekStarted(l2.a_2 eventTime) {
        int currentKind = kind;
    }

    @Override
    public void onSubtitleCues(VideoPlayer player, List cues) {
        int currentKind = kind;
    }

    @Override
    public boolean onSurfaceDestroyed(SurfaceTexture texture) {
        switch (kind) {
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        switch (kind) {
            case 1:
                ((PlayerOverlay) target).onFrameUpdated();
                return;
            default:
                return;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float ratio) {
        int currentKind = kind;
    }

    @Override
    public void onRenderedFirstFrame(l2.a_2 eventTime) {
        int currentKind = kind;
    }

    @Override
    public TextSelectionCell getSelectionCell() {
        return (BlockCell) target;
    }

    @Override
    public void onProtoButtonLongPressed(MessageCell cell, TL_keyboard.KeyboardButtonProto key) {

    }

    /**
     * Widens the bounds in target to cover one point and returns this for chaining. Latitude
     * always widens with min and max; the first point sets both longitude edges.
     */
    public CallbackAdapter include(GeoPoint location) {
        ag.v1_2 builder = (ag.v1_2) target;
        LatLng point = new LatLng(location.latitude, location.longitude);
        double south = builder.b;
        double latitude = point.a;
        builder.b = Math.min(south, latitude);
        builder.c = Math.max(builder.c, latitude);
        boolean empty = Double.isNaN(builder.d);
        double longitude = point.b;
        if (empty) {
            builder.d = longitude;
            builder.e = longitude;
            return this;
        }
        double west = builder.d;
        double east = builder.e;
        // Longitude is outside the current range, taking wrap-around at 180 degrees into account.
        if (west <= east ? !(west <= longitude) || !(longitude <= east) : !(west <= longitude) && !(longitude <= east)) {
            // Moves whichever edge needs the shorter step around the circle; a tie moves the east
            // edge. Example: range 10 to 20 and longitude 0 gives 10 versus 340, so d becomes 0;
            // longitude 100 gives 270 versus 80, so e becomes 100.
            if ((west - longitude + 360.0) % 360.0 < (longitude - east + 360.0) % 360.0) {
                builder.d = longitude;
                return this;
            }
            builder.e = longitude;
        }
        return this;
    }

    /**
     * Kind 10 constructor: the first PixelSize is width by height and each following pair of
     * extraSizes adds one more. Example: an empty array gives one size, {1200, 540} gives two, and
     * {1, 2, 3} also gives two because the odd last value is dropped by the integer division.
     */
    public CallbackAdapter(int width, int height, int[] extraSizes) {
        kind = 10;
        PixelSize[] sizes = new PixelSize[extraSizes.length / 2 + 1];
        this.target = sizes;
        sizes[0] = new PixelSize(width, height);
        for (int i = 0; i < extraSizes.length / 2; i++) {
            ((PixelSize[]) this.target)[i + 1] = new PixelSize(extraSizes[i * 2], extraSizes[i * 2 + 1]);
        }
    }

    /**
     * Only kind 21 creates a target: s0.e from API 26 and LegacyNodeProvider below, each given
     * this adapter. Every other kind leaves target null.
     */
    public CallbackAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 21:
                if (Build.VERSION.SDK_INT >= 26) {
                    target = new s0.e(this);
                } else {
                    target = new LegacyNodeProvider(this);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Kind 2 constructor; acquireUnstableContentProviderClient returns null when no provider
     * matches, which b0 and close both handle.
     */
    public CallbackAdapter(Context context, Uri uri) {
        kind = 2;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }
}
