/*
 * Packs one deferred action into a Runnable: the opcode picks which of many unrelated actions
 * run() performs, and target, payload and arg carry that action's receiver, data and integer. The
 * four constructors differ only in parameter order, except one that fixes opcode 26. run() casts
 * target and payload to the types its case expects, so each opcode must be built with matching
 * objects or it throws ClassCastException when run.
 */
package app.pages;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.Spanned;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.helpers.LayoutUtils;

import app.clicks.ActionBuffer;
import app.clicks.AnimationUpdater;
import app.clicks.DispatchRunnable;
import app.clicks.FilterTask;
import app.clicks.PaintView;

import com.rovegram.messenger.R;

import callbacks2.GiftCollections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import app.callbacks2.AlbumCallback;
import app.callbacks2.ButtonHolder;
import app.callbacks2.GiftPreviewView;
import app.callbacks2.GlowView;
import app.callbacks2.GradientView;
import app.callbacks2.RoundedRectDrawable;
import app.callbacks2.StarsHistoryController;
import app.callbacks2.StarsSheet;
import app.callbacks2.SwipeAnimationView;

import app.adapter.GalleryCallback;
import app.adapter.GalleryHost;
import app.adapter.GalleryPager;
import app.adapter.ItemCache;

import app.bridge2.WaveformReceiver;

import app.format.NumberFormatter;
import app.input.InputEditText;
import app.input.InputFieldController;
import app.browser.LinkOpener;
import app.links.LinkRequest;
import app.reveal.RevealParams;
import app.reveals.RevealView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.camera.CameraView;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.g80;
import org.telegram.messenger.BotWebViewLauncher;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.voip.NativeInstance;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.messenger.vx;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.j5_2;
import org.telegram.ui.Components.lq;
import org.telegram.ui.Components.rq0;
import org.telegram.ui.Components.voip.GroupCallJoiner;
import org.telegram.ui.Components.RawAnimationView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Stories.recorder.FfmpegAudioWaveformLoader;
import org.telegram.ui.a4_2;
import org.telegram.ui.c4_2;
import org.telegram.ui.dg_2;
import org.telegram.ui.ChatActivityView;

public final class TaskRunnable implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object payload;
    /**
     * Read by each case as a position, account number, token, offset or index, depending on the
     * opcode.
     */
    public final int arg;

    public TaskRunnable(Object obj, int arg, Object arg1, int i) {
        this.opcode = i;
        this.target = obj;
        this.arg = arg;
        this.payload = arg1;
    }

    public TaskRunnable(int arg, Object obj, Object arg1, int i) {
        this.opcode = i;
        this.arg = arg;
        this.target = obj;
        this.payload = arg1;
    }

    public TaskRunnable(Object obj, Object arg, int arg1, int i) {
        this.opcode = i;
        this.target = obj;
        this.payload = arg;
        this.arg = arg1;
    }

    /**
     * Always yields opcode 26; i becomes the payload that case 26 stores as positions, and obj
     * becomes arg.
     */
    public TaskRunnable(a4_2 arg, int obj, int[] arg1, int[] i) {
        this.opcode = 26;
        this.target = arg;
        this.arg = obj;
        this.payload = i;
    }

    /**
     * Case order in the switch does not matter; the default branch serves only opcodes outside 0
     * to 28, while cases 22 and 28 placed after it still match directly.
     */
    @Override
    public final void run() {
        int opcode = this.opcode;
        Object target = this.target;
        int opcodeToggle = this.arg;
        Object payload = this.payload;
        switch (opcode) {
            case 0: {
                // Hands the editor's pending action to commitBounds and then clears it, so the
                // same action is not committed twice.
                ShapeEditor shapeEditor = (ShapeEditor) target;
                shapeEditor.commitBounds((SelectionBounds) payload, opcodeToggle, shapeEditor.pendingAction);
                shapeEditor.pendingAction = null;
                return;
            }
            // Opcodes 1 and 16 do the same work. shapeBrushUsed is set only when the brush being
            // replaced is already a ShapeBrush, so it must be checked before setBrush.
            case 1:
                PaintView paintView = (PaintView) target;
                ShapeBrush shapeBrush = (ShapeBrush) payload;
                if (paintView.renderView.getCurrentBrush() instanceof ShapeBrush) {
                    paintView.shapeBrushUsed = true;
                }
                paintView.setBrush(shapeBrush);
                int entryValue = opcodeToggle;
                ActionBuffer buffer = paintView.undoStack;
                int lastIndex = buffer.lastIndex;
                // Makes sure the slot after lastIndex exists before writing arg into it; lastIndex
                // itself is not changed here.
                buffer.ensureSlot(lastIndex + 1);
                AndroidUtilities.P3(buffer.entries[lastIndex + 1], entryValue);
                buffer.modified = true;
                return;
            case 2:
                // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or removed
                // during the loop do not affect this pass.
                CopyOnWriteArraySet set = (CopyOnWriteArraySet) target;
                Object event = payload;
                for (Object element : set) {
                    g2.q_2 holder = (g2.q_2) element;
                    // Holders with d set are skipped; an arg of -1 skips only the call on b, while
                    // c is still set and the event still runs.
                    if (!holder.d) {
                        if (opcodeToggle != -1) {
                            holder.b.a(opcodeToggle);
                        }
                        holder.c = true;
                        ((g2.o_2) event).invoke(holder.a);
                    }
                }
                return;
            case 3:
                rq0 collectionsPage = (rq0) target;
                TL_stars.TL_starGiftCollection collection = (TL_stars.TL_starGiftCollection) payload;
                GiftCollections collectionsManager = collectionsPage.e;
                // An arg of -1 does nothing at all; otherwise the page is updated, reselected and
                // refreshed even when the collection id was not found.
                if (opcodeToggle != -1) {
                    int collectionId = collection.collection_id;
                    int collectionsAccount = collectionsManager.currentAccount;
                    int index = collectionsManager.indexOf(collectionId);
                    if (index != -1) {
                        // The collection is removed from both the list and the id set before the
                        // delete request is sent for the manager's account and dialog, with no
                        // response callback.
                        TL_stars.TL_starGiftCollection removed = collectionsManager.collections.remove(index);
                        collectionsManager.collectionIds.remove(Integer.valueOf(removed.collection_id));
                        TL_stars.deleteStarGiftCollection request = new TL_stars.deleteStarGiftCollection();
                        request.peer = MessagesController.getInstance(collectionsAccount).getInputPeer(collectionsManager.dialogId);
                        request.collection_id = removed.collection_id;
                        ConnectionsManager.getInstance(collectionsAccount).sendRequest(request, null);
                    }
                    collectionsPage.update(true);
                    // Selects arg plus one while arg is below the remaining count, else arg, e.g.
                    // arg 2 with 4 left selects 3, arg 4 with 4 left stays 4.
                    collectionsPage.h.select(-1, opcodeToggle < collectionsManager.getCollections().size() ? opcodeToggle + 1 : opcodeToggle);
                    collectionsPage.refresh();
                    return;
                }
                return;
            case 4:
                RevealView.show((BaseFragment) target, opcodeToggle + 1, (RevealParams) payload);
                return;
            case 7:
                StarsHistoryController historyController = (StarsHistoryController) target;
                TLObject response = (TLObject) payload;
                boolean[] hasItems = historyController.hasItems;
                ArrayList[] transactions = historyController.transactions;
                int historyAccount = historyController.currentAccount;
                // The loading flag for slot arg is cleared for any response; everything else needs
                // a StarsStatus.
                historyController.loading[opcodeToggle] = false;
                if (response instanceof TL_stars.StarsStatus) {
                    TL_stars.StarsStatus starsStatus = (TL_stars.StarsStatus) response;
                    MessagesController.getInstance(historyAccount).putUsers(starsStatus.users, false);
                    MessagesController.getInstance(historyAccount).putChats(starsStatus.chats, false);
                    transactions[opcodeToggle].addAll(starsStatus.history);
                    // Once hasItems is true for a slot it stays true; otherwise it becomes true
                    // when the list is not empty.
                    hasItems[opcodeToggle] = !transactions[opcodeToggle].isEmpty() || hasItems[opcodeToggle];
                    // Flag bit 1 clear means the end was reached, and the next offset is then
                    // stored as null.
                    historyController.endReached[opcodeToggle] = (starsStatus.flags & 1) == 0;
                    historyController.nextOffsets[opcodeToggle] = historyController.endReached[opcodeToggle] ? null : starsStatus.next_offset;
                    historyController.setBalance(starsStatus.balance);
                    NotificationCenter.getInstance(historyAccount).postNotificationName(222);
                    return;
                }
                return;
            case 9:
                k2.e1_2 playerHandler = (k2.e1_2) target;
                Pair pair = (Pair) payload;
                int reason = opcodeToggle;
                playerHandler.b.h.M((Integer) pair.first, (w2.f0_2) pair.second, reason);
                return;
            case 10: {
                InputFieldController inputController = (InputFieldController) target;
                j5_2 span = (j5_2) payload;
                int cursor = opcodeToggle;
                Spanned text = inputController.editText.getText();
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                int spanLength = spanEnd - spanStart;
                // A span that is no longer attached reports -1, in which case the text and cursor
                // are left alone.
                if (spanStart != -1 && spanEnd != -1) {
                    inputController.editText.getText().delete(spanStart, spanEnd);
                    InputEditText inputEditText = inputController.editText;
                    // A cursor after the span moves back by the deleted length (one before it stays) and is capped at the new text
                    // length. For example, cursor 10 with a span from 4 to 8 gives a new cursor of
                    // 6.
                    inputEditText.setSelection(Math.min(cursor >= spanEnd ? cursor - spanLength : Math.min(cursor, spanStart), inputEditText.getText().length()));
                    return;
                }
                return;
            }
            case 11:
                ItemCache itemCache = (ItemCache) target;
                // Maps the key to arg, replacing any earlier index for the same key.
                itemCache.indexByKey.put((String) payload, opcodeToggle);
                return;
            case 12:
                TLObject albumsResponse = (TLObject) target;
                int albumId = opcodeToggle;
                AlbumCallback albumCallback = (AlbumCallback) payload;
                // The callback is called exactly once: with the first album whose id equals arg,
                // or with null when none matches or the response is not a TL_albums.
                if (albumsResponse instanceof TL_stories.TL_albums) {
                    Iterator it = ((TL_stories.TL_albums) albumsResponse).albums.iterator();
                    while (it.hasNext()) {
                        TL_stories.TL_storyAlbum album = (TL_stories.TL_storyAlbum) it.next();
                        if (album.album_id == albumId) {
                            albumCallback.onResult(album);
                            return;
                        }
                    }
                    albumCallback.onResult(null);
                    return;
                }
                albumCallback.onResult(null);
                return;
            case 15:
                FfmpegAudioWaveformLoader waveformLoader = (FfmpegAudioWaveformLoader) target;
                FfmpegAudioWaveformLoader.a(waveformLoader, (short[]) payload, opcodeToggle);
                return;
            case 16:
                PaintView stripState = (PaintView) target;
                ShapeBrush stripBrush = (ShapeBrush) payload;
                if (stripState.renderView.getCurrentBrush() instanceof ShapeBrush) {
                    stripState.shapeBrushUsed = true;
                }
                stripState.setBrush(stripBrush);
                int stripEntryValue = opcodeToggle;
                ActionBuffer stripBuffer = stripState.undoStack;
                int stripLastIndex = stripBuffer.lastIndex;
                stripBuffer.ensureSlot(stripLastIndex + 1);
                AndroidUtilities.P3(stripBuffer.entries[stripLastIndex + 1], stripEntryValue);
                stripBuffer.modified = true;
                return;
            case 18:
                ((WaveformReceiver) target).onWaveform((short[]) payload, opcodeToggle);
                return;
            case 20:
                NativeInstance.a((NativeInstance) target, opcodeToggle, (String) payload);
                return;
            case 23:
                c4_2 searchScreen = (c4_2) target;
                String query = (String) payload;
                int searchToken = opcodeToggle;
                // Shallow copies of the map and list go to the background queue, so later changes
                // to the originals do not reach the FilterTask; X0 is cleared first on this
                // thread.
                HashMap map = new HashMap<>(searchScreen.v0[0].c.x);
                ArrayList items = new ArrayList<>(searchScreen.v0[0].c.y);
                searchScreen.X0 = null;
                Utilities.globalQueue.postRunnable(new FilterTask(searchScreen, items, map, query, searchToken));
                return;
            case 24:
                c4_2 requestScreen = (c4_2) target;
                int requestToken = opcodeToggle;
                LinkRequest linkRequest = (LinkRequest) payload;
                // The running request is cancelled only when arg still equals the current token J0
                // and a request id is held, and the id is then zeroed.
                if (requestScreen.J0 == requestToken && requestScreen.H0 != 0) {
                    ConnectionsManager.getInstance(requestScreen.Y).cancelRequest(requestScreen.H0, false);
                    requestScreen.H0 = 0;
                }
                // O0 is cleared only while it still holds this LinkRequest, so a newer request
                // stored there is left alone.
                if (requestScreen.O0 == linkRequest) {
                    requestScreen.O0 = null;
                    return;
                }
                return;
            case 21:
                VoIPService.k((VoIPService) target, (String) payload, opcodeToggle);
                return;
            case 6:
                g80 resultHandler = (g80) payload;
                Boolean flag = Boolean.FALSE;
                // arg is formatted by NumberFormatter and inserted into the localized string,
                // which goes to the handler with the StarsSheet and false.
                resultHandler.a(LocaleController.formatString(null, null, 2131750046, NumberFormatter.format(opcodeToggle)), (StarsSheet) target, flag);
                return;
            case 5: {
                ButtonHolder buttonHolder = (ButtonHolder) target;
                int position = opcodeToggle;
                TL_stars.StarGift starGift = (TL_stars.StarGift) payload;
                int[] primaryColors = buttonHolder.primaryColors;
                final GlowView glowView = buttonHolder.glowView;
                final SwipeAnimationView swipeAnimationView = buttonHolder.swipeView;
                // position must be a valid index into slots in both branches. A gift gets an
                // animated preview rotated 180 degrees; a null gift gets a broken icon instead.
                if (starGift != null) {
                    final GiftPreviewView giftView = new GiftPreviewView(buttonHolder.getContext());
                    giftView.setGift(starGift, false);
                    giftView.setRotation(180.0f);
                    swipeAnimationView.replaceView(position, giftView);
                    giftView.setScaleX(0.5f);
                    giftView.setScaleY(0.5f);
                    giftView.setAlpha(0.0f);
                    // The preview grows from half size and full transparency to full size and
                    // opacity over 520 ms while AnimationUpdater runs on each frame.
                    giftView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(520L).setInterpolator(lq.h).setUpdateListener(new AnimationUpdater(buttonHolder, 17)).start();
                    // The original slot view is hidden and
                    // the glow fades in up to half opacity.
                    swipeAnimationView.slots[position].setVisibility(View.GONE);
                    glowView.setVisibility(View.VISIBLE);
                    glowView.setAlpha(0.0f);
                    glowView.animate().alpha(0.5f).setDuration(820L).setInterpolator(lq.h).start();
                } else {
                    // The broken icon sits centered at 32 by 32 in a frame with a faint rounded
                    // background, and the frame is rotated 180 degrees like the preview.
                    FrameLayout frameLayout = new FrameLayout(buttonHolder.getContext());
                    RawAnimationView brokenIcon = new RawAnimationView(buttonHolder.getContext(), 0);
                    brokenIcon.setAnimation(R.raw.gift_broken, 32, 32, null);
                    frameLayout.addView(brokenIcon, LayoutUtils.newFrameParamsSized(32, 32, Gravity.CENTER));
                    brokenIcon.setScaleX(0.5f);
                    brokenIcon.setScaleY(0.5f);
                    brokenIcon.setAlpha(0.0f);
                    brokenIcon.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).start();
                    buttonHolder.brokenIcon = brokenIcon;
                    frameLayout.setBackground(new RoundedRectDrawable(AndroidUtilities.dp(12.0f), Theme.multAlpha(0.075f, -1)));
                    swipeAnimationView.slots[position].setVisibility(View.GONE);
                    frameLayout.setRotation(180.0f);
                    swipeAnimationView.replaceView(position, frameLayout);
                    // Background and gradient take color entries 2 and 3 of their arrays, while
                    // the glow takes primary entries 3 and 2 in reverse order.
                    buttonHolder.backgroundView.setColors(primaryColors[2], primaryColors[3]);
                    GradientView gradientView = buttonHolder.gradientView;
                    int[] secondaryColors = buttonHolder.secondaryColors;
                    gradientView.setColors(secondaryColors[2], secondaryColors[3]);
                    glowView.setColors(primaryColors[3], primaryColors[2]);
                }
                return;
            }
            case 8: {
                Context context = (Context) target;
                int account = opcodeToggle;
                String nftName = (String) payload;
                // The link is built from the account's link prefix, the nft path segment and the
                // name.
                LinkOpener.openUrl(context, "https://" + MessagesController.getInstance(account).linkPrefix + "/nft/" + nftName);
                return;
            }
            case 26: {
                a4_2 screen = (a4_2) target;
                screen.L = opcodeToggle;
                int[] positions = (int[]) payload;
                screen.K = positions;
                // L and K are set before d0() runs on N, so that call sees the new values.
                screen.N.d0();
                return;
            }
            case 17: {
                vx storage = (vx) target;
                HashSet ids = (HashSet) payload;
                int dispatchIndex = opcodeToggle;
                // The lookup runs on the calling thread over a list copy of the ids, and only the
                // result and arg are posted to the UI thread.
                ArrayList result = storage.l0(new ArrayList(ids));
                AndroidUtilities.runOnUIThread(new DispatchRunnable(dispatchIndex, result, 16));
                return;
            }
            case 14: {
                FfmpegAudioWaveformLoader.c((FfmpegAudioWaveformLoader) target, (String) payload, opcodeToggle);
                return;
            }
            case 13: {
                GalleryCallback galleryCallback = (GalleryCallback) target;
                ArrayList pages = (ArrayList) payload;
                int currentItem = opcodeToggle;
                GalleryHost host = galleryCallback.host;
                GalleryPager pager = host.pager;
                int hostMode = host.mode;
                pager.items = pages;
                pager.mode = hostMode;
                // Detaching the adapter before setting it again makes the pager take it as a new
                // adapter for the new items and mode; the current item and the initialized flag
                // are set only after that.
                pager.setAdapter(null);
                pager.setAdapter(pager.pagerAdapter);
                pager.setCurrentItem(currentItem);
                pager.initialized = true;
                return;
            }
            case 27: {
                String link = (String) target;
                int callAccount = opcodeToggle;
                r2_2[] dialogs = (r2_2[]) payload;
                TLRPC.InputGroupCall call = new TLRPC.TL_inputGroupCallSlug();
                Uri uri = Uri.parse(link);
                // The slug is the link's last path segment; a link with no path segments makes
                // get(-1) throw IndexOutOfBoundsException.
                call.slug = uri.getPathSegments().get(uri.getPathSegments().size() - 1);
                GroupCallJoiner.join(LaunchActivity.instance, callAccount, call, false, null, null);
                // Only the first dialog in the array is dismissed, after the join starts.
                dialogs[0].dismiss();
                return;
            }
            case 19: {
                CameraView cameraView = (CameraView) target;
                CameraView.l(cameraView, (SurfaceTexture) payload, opcodeToggle);
                return;
            }
            case 25: {
                int joinAccount = opcodeToggle;
                TLRPC.TL_chatInviteJoinResultWebView joinResult = (TLRPC.TL_chatInviteJoinResultWebView) target;
                TLRPC.Chat chat = (TLRPC.Chat) payload;
                MessagesController.getInstance(joinAccount).putUsers(joinResult.users, false);
                // The chat id is negated before being passed with the bot and query ids.
                BotWebViewLauncher.getInstance(joinAccount).open(-chat.id, joinResult.bot_id, joinResult.query_id, false);
                return;
            }
            default: {
                ChatActivityView chatScreen = (ChatActivityView) target;
                int offset = opcodeToggle;
                EditTextBoldCursor editText = (EditTextBoldCursor) payload;
                // Scrolls z0 vertically by arg. If showing the keyboard fails, focus is cleared
                // and requested again, and dg_2 still runs 100 ms later either way.
                chatScreen.z0.smoothScrollBy(0, offset, null);
                if (!AndroidUtilities.showKeyboard(editText)) {
                    editText.clearFocus();
                    editText.requestFocus();
                }
                AndroidUtilities.runOnUIThread(new dg_2(editText, 0), 100L);
                return;
            }
            case 22: {
                int linkAccount = opcodeToggle;
                Context browserContext = (Context) target;
                r2_2[] alertDialogs = (r2_2[]) payload;
                String url = MessagesController.getInstance(linkAccount).S6;
                // Any link that starts with neither the http nor the https scheme gets https
                // prepended before it is opened.
                if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                    url = "https://" + url;
                }
                LinkOpener.openUrl(browserContext, url);
                alertDialogs[0].dismiss();
                return;
            }
            case 28: {
                ChatActivityView messagesScreen = (ChatActivityView) target;
                ArrayList elements = (ArrayList) payload;
                int index28 = opcodeToggle;
                // Forwards arg and the list with both flags false.
                messagesScreen.yb(index28, elements, false, false);
                return;
            }
        }
    }
}
