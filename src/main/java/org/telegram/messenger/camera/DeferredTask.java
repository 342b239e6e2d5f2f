/*
 * Packs the arguments of one of three unrelated deferred actions into one Runnable: starting a
 * video recording on a camera controller, refreshing a wallet connect button and its session row,
 * or applying an inline bot search response to a fragment. Each constructor fixes kind and spreads
 * its arguments over target and the generic arg slots in its own order. run() switches on kind and
 * casts the slots back to the types that constructor stored, so the slot layout of a constructor
 * and its case must be changed together. All fields are assigned once, at construction.
 */
package org.telegram.messenger.camera;

import android.hardware.Camera;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import app.bridge2.ConnectButton;
import inline.InlineBotFragment;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DocumentConverter;
import org.telegram.messenger.FileLoaderHelper;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.AvatarImageView;
import org.telegram.ui.Components.BotInlineCallback;
import org.telegram.ui.Wallet.SessionHolder;
import org.telegram.ui.Wallet.WalletConnection;
import org.telegram.ui.Wallet.WalletState;

public final class DeferredTask implements Runnable {
    /**
     * Untyped slots whose meaning depends on kind; a slot read with a different type than its
     * constructor stored makes run() throw ClassCastException.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * The only primitive slot: the recording flag for kind 0, buttonOnly for kind 1, fromCache for
     * kind 2.
     */
    public final boolean arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    /**
     * The object the action works on: the controller, the connect button or the fragment.
     */
    public final Object target;
    // Selects which of the three deferred actions run() performs.
    public final int kind;

    /**
     * Kind 0: file goes into arg3 and flag into arg4, the positions run() reads them from when
     * calling startVideoRecording.
     */
    public DeferredTask(CameraController controller, Camera camera, CameraSession session, boolean flag, File file, CameraInfo info, CameraController.VideoTakeCallback callback,
                        Runnable onFinish) {
        kind = 0;
        target = controller;
        arg1 = camera;
        arg2 = session;
        arg3 = file;
        arg4 = flag;
        arg5 = info;
        arg6 = callback;
        this.arg7 = onFinish;
    }

    /**
     * Kind 2: response may be null; with fromCache set, run() then starts a live search instead of
     * applying results.
     */
    public DeferredTask(InlineBotFragment fragment, String query, boolean fromCache, TLObject response, TLRPC.User user, String offset, MessagesStorage storage, String cacheKey) {
        kind = 2;
        target = fragment;
        arg1 = query;
        arg4 = fromCache;
        arg2 = response;
        arg3 = user;
        arg5 = offset;
        arg6 = storage;
        this.arg7 = cacheKey;
    }

    /**
     * Kind 1: with buttonOnly true, run() only recomputes the button's enabled state and ignores
     * the session, holder and view slots.
     */
    public DeferredTask(boolean buttonOnly, ConnectButton button, WalletState state, TL_wallet.tonConnectSession session, SessionHolder holder, TextView titleView, AvatarImageView avatarView,
                        TextView statusView) {
        kind = 1;
        arg4 = buttonOnly;
        target = button;
        arg1 = state;
        arg2 = session;
        arg3 = holder;
        arg5 = titleView;
        arg6 = avatarView;
        this.arg7 = statusView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                // Every stored argument is forwarded unchanged.
                CameraController.startVideoRecording((CameraController) target, (Camera) arg1, (CameraSession) arg2, arg4, (File) arg3, (CameraInfo) arg5,
                        (CameraController.VideoTakeCallback) arg6, (Runnable) arg7);
            }
            case 1 -> {
                ConnectButton button = (ConnectButton) target;
                WalletState state = (WalletState) arg1;
                WalletConnection connection = state.connection;
                // Session-row path: title, avatar, status text and button state are all derived
                // from the holder's session.
                if (!arg4) {
                    TL_wallet.tonConnectSession session = (TL_wallet.tonConnectSession) arg2;
                    SessionHolder holder = (SessionHolder) arg3;
                    TextView titleView = (TextView) arg5;
                    AvatarImageView avatarView = (AvatarImageView) arg6;
                    TextView statusView = (TextView) arg7;
                    // Pick up the latest copy of this session from the connection's list.
                    ArrayList sessions = connection.sessions;
                    // Matches by id; if no entry matches, the holder keeps the session object it
                    // already had.
                    for (int i = 0; i < sessions.size(); i++) {
                        TL_wallet.tonConnectSession candidate = (TL_wallet.tonConnectSession) sessions.get(i);
                        if (candidate.id == session.id) {
                            holder.session = candidate;
                            break;
                        }
                    }
                    TL_wallet.tonConnectSession current = holder.session;
                    // Active means the manifest loaded without error and the session is neither
                    // closed nor closing; even then the button stays disabled while the holder is
                    // processing.
                    boolean active = current.manifest != null && current.manifest_error == null && !current.closed && !current.closing;
                    button.setEnabled(active && !holder.processing);
                    if (current.manifest != null) {
                        titleView.setText(LocaleController.formatString(null, null, 2131742975, current.manifest.name));
                        TLRPC.WebDocument icon = current.manifest.icon;
                        if (icon != null) {
                            avatarView.setImage(FileLoaderHelper.forWebFile(DocumentConverter.fromWebDocument(icon)), "76_76", null, current.manifest);
                        }
                    }
                    // Status priority: a manifest error wins, then the inactive text, then the
                    // live-connection text; each branch returns so exactly one status is set.
                    if (current.manifest_error != null) {
                        statusView.setText(LocaleController.formatString(null, null, 2131742817, current.manifest_error));
                        return;
                    }
                    if (!active) {
                        // Reaching here with no error and the session neither closed nor closing
                        // means the manifest is still null, which gets its own string.
                        statusView.setText(LocaleController.getString(!current.closed && !current.closing ? 2131748597 : 2131742807, null));
                        return;
                    }
                    statusView.setText(LocaleController.getString(WalletConnection.isSessionActive(holder) ? 2131742976 : 2131742978, null));
                    return;
                }
                // Button-only path: enabled only when the state is ready, has both a wallet and an
                // account, and the button is not already loading.
                button.setEnabled(state.isReady() && state.getWallet() != null && state.getAccount() != null && !button.loading);
            }
            case 2 -> {
                InlineBotFragment fragment = (InlineBotFragment) target;
                String query = (String) arg1;
                TLObject response = (TLObject) arg2;
                String offset = (String) arg5;
                BotInlineCallback botInlineCallback = fragment.callback;
                // Replies for a query that is no longer current are dropped entirely, so a late
                // reply cannot overwrite results for newer input.
                if (query.equals(fragment.currentQuery)) {
                    fragment.requestId = 0;
                    // fromCache with no response falls back to a live search for the same user,
                    // query and offset; any other reply just ends the progress indicator.
                    if (arg4 && response == null) {
                        fragment.searchBotResults(false, (TLRPC.User) arg3, query, offset);
                    } else if (botInlineCallback != null) {
                        botInlineCallback.onSearchProgress(false);
                    }
                    if (response instanceof TLRPC.TL_messages_botResults) {
                        TLRPC.TL_messages_botResults botResults = (TLRPC.TL_messages_botResults) response;
                        // Only network replies with a nonzero cache_time are saved under cacheKey,
                        // so replies read from the cache are not written back.
                        if (!arg4 && botResults.cache_time != 0) {
                            ((MessagesStorage) arg6).saveBotCache(((String) arg7), botResults);
                        }
                        fragment.nextOffset = botResults.next_offset;
                        // switchPm keeps the first value any page set, while switchWebView is
                        // replaced on every page.
                        if (fragment.switchPm == null) {
                            fragment.switchPm = botResults.switch_pm;
                        }
                        fragment.switchWebView = botResults.switch_webview;
                        for (int a = 0; a < botResults.results.size(); a++) {
                            TLRPC.BotInlineResult botInlineResult = botResults.results.get(a);
                            // Drops results with nothing to show (no document, no photo, not a
                            // game, no content, auto-media message); a-- makes the loop re-check
                            // the element that shifted into index a.
                            if (!(botInlineResult.document instanceof TLRPC.TL_document) && !(botInlineResult.photo instanceof TLRPC.TL_photo) && !"game".equals(botInlineResult.type) && botInlineResult.content == null && (botInlineResult.send_message instanceof TLRPC.TL_botInlineMessageMediaAuto)) {
                                botResults.results.remove(a);
                                a--;
                            }
                            botInlineResult.query_id = botResults.query_id;
                        }
                        boolean nextPosition = false;
                        // A first page (no list yet, or empty offset) replaces the list and
                        // gallery mode; any later page is appended and flags nextPosition.
                        if (fragment.inlineResults == null || offset.length() == 0) {
                            fragment.inlineResults = botResults.results;
                            fragment.galleryMode = botResults.gallery;

                        } else {
                            nextPosition = true;
                            fragment.inlineResults.addAll(botResults.results);
                            // An empty later page clears nextOffset even if the server sent one.
                            if (botResults.results.isEmpty()) {
                                fragment.nextOffset = "";
                            }
                        }
                        // Any pending UI-thread task is cancelled and forgotten before the other
                        // suggestion lists are cleared.
                        if (fragment.pendingTask != null) {
                            AndroidUtilities.cancelRunOnUIThread(fragment.pendingTask);
                            fragment.pendingTask = null;
                        }
                        // Inline results replace every other suggestion kind, so all other result
                        // lists are cleared and sticker search is stopped.
                        fragment.hashtagResults = null;
                        fragment.commandResults = null;
                        fragment.usernameResults = null;
                        fragment.mentionResults = null;
                        fragment.emojiResults = null;
                        fragment.stickerResults = null;
                        fragment.quickReplyResults = null;
                        fragment.commandHelps = null;
                        fragment.usernameMap = null;
                        fragment.suggestionResults = null;
                        fragment.searchingStickers = false;
                        if (botInlineCallback != null) {
                            // Results count as available when the list is nonempty or either
                            // switch button exists.
                            botInlineCallback.onResultsAvailable(!fragment.inlineResults.isEmpty() || fragment.switchPm != null || fragment.switchWebView != null);
                        }
                        if (nextPosition) {
                            // Positions include one leading row when a switch button exists.
                            // Example: 10 old plus 5 new results with a switch button makes the
                            // list 15, so row 15-5+1-1=10, the last old one, is refreshed and 5
                            // rows are inserted from 11.
                            fragment.notifyResultChanged(fragment.inlineResults.size() - botResults.results.size() + ((fragment.switchPm != null || fragment.switchWebView != null) ? 1 : 0) - 1);
                            fragment.notifyResultsInserted(fragment.inlineResults.size() - botResults.results.size() + ((fragment.switchPm != null || fragment.switchWebView != null) ? 1 : 0), botResults.results.size());
                        } else {
                            fragment.notifyResultsReset();
                        }
                    }
                }
            }
        }
    }
}
