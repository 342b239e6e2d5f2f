/*
 * Runs each deferred action of DispatchTask directly, chosen by the first constructor argument and
 * given the objects its poster would pass. Each test builds only the state that action touches: a
 * SavedGiftsList, a StarsController flag, an edit text, a search list, a call message view, a
 * player, a reactions sheet or a story viewer. It then calls run() and checks the result. Actions
 * that post further work are followed by main-looper idling, and those that reach the network use
 * MessagingServer, which is reset after each test.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.LinkSpan;

import gifts.StarGiftsReceiver;
import groupcall.CallContainerView;
import groupcall.CallMessage;
import groupcall.CallMessagesView;
import groupcall.GroupCallSheet;
import groupcall.GroupCallState;
import groupcall.SearchField;
import groupcall.SearchableList;
import media.Period;
import media.Timeline;
import media.Window;
import player.PlaybackInfo;
import player.PlaybackInfoUpdate;
import player.PlayerImpl;
import player.PlaylistTimeline;
import player.SourceHolder;
import reactions.ReactionsEditText;
import reactions.ReactionsSettingsFragment;
import server.MessagingServer;
import source.MediaPeriodId;

/** The deferred actions of callbacks2.DispatchTask, each run the way its poster runs it. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * A saved gift with only the pinned flag set; the ordering in these tests depends on nothing
     * else.
     */
    private static TL_stars.SavedStarGift gift(boolean pinned) {
        TL_stars.SavedStarGift gift = new TL_stars.SavedStarGift();
        gift.pinned_to_top = pinned;
        return gift;
    }

    @Test
    public void savedGiftGoesRightAfterThePinnedOnesAndNotifies() {
        SavedGiftsList list = new SavedGiftsList(0, 77);
        list.gifts.add(gift(true));
        list.gifts.add(gift(true));
        list.gifts.add(gift(false));
        List<Object[]> posted = new ArrayList<>();
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> posted.add(args);
        // Notification 230 announces the list change. The observer is removed in finally because
        // NotificationCenter instances are shared across tests.
        NotificationCenter.getInstance(0).addObserver(observer, 230);
        try {
            TL_stars.TL_payments_savedStarGifts response = new TL_stars.TL_payments_savedStarGifts();
            TL_stars.SavedStarGift added = gift(false);
            response.gifts.add(added);
            // Kind 3 inserts the page's gift after the two pinned ones, at index 2, and posts once
            // with the list's id 77 and the list.
            new DispatchTask(3, list, response).run();
            assertSame(added, list.gifts.get(2));
            assertEquals(4, list.gifts.size());
            assertEquals(1, posted.size());
            assertEquals(77L, posted.get(0)[0]);
            assertSame(list, posted.get(0)[1]);

            // An empty page, or an answer of another type, changes nothing and posts nothing.
            new DispatchTask(3, list, new TL_stars.TL_payments_savedStarGifts()).run();
            new DispatchTask(3, list, new TLRPC.TL_error(400, "X")).run();
            assertEquals(4, list.gifts.size());
            assertEquals(1, posted.size());
        } finally {
            NotificationCenter.getInstance(0).removeObserver(observer, 230);
        }
    }

    @Test
    public void allPinnedListAppendsAtTheEnd() {
        SavedGiftsList list = new SavedGiftsList(0, 1);
        list.gifts.add(gift(true));
        TL_stars.TL_payments_savedStarGifts response = new TL_stars.TL_payments_savedStarGifts();
        response.gifts.add(gift(false));
        new DispatchTask(3, list, response).run();
        // When every existing gift is pinned, the new one lands at the end, at index 1.
        assertSame(response.gifts.get(0), list.gifts.get(1));
    }

    @Test
    public void cancelledIsReportedOnlyWhileTheFlagIsUnset() {
        List<Object> errors = new ArrayList<>();
        org.telegram.messenger.ResultCallback callback = (result, key) -> errors.add(key);
        boolean[] fired = new boolean[1];
        // This form reports the "cancelled" key only while fired is false, then sets it, so the
        // second run adds nothing.
        DispatchTask task = new DispatchTask(StarsController.getInstance(0, false), fired, callback);
        task.run();
        task.run();
        assertEquals(List.of("cancelled"), errors);
        assertTrue(fired[0]);
    }

    @Test
    public void defaultKindReportsSuccessExactlyWithoutError() {
        List<Object> results = new ArrayList<>();
        // Kind 99 passes true to the callback when there is no error and false when there is one;
        // a null callback is skipped without failing.
        new DispatchTask(99, (org.telegram.messenger.ResultCallback3) results::add, null).run();
        new DispatchTask(99, (org.telegram.messenger.ResultCallback3) results::add, new TLRPC.TL_error(400, "E")).run();
        new DispatchTask(99, null, null).run();
        assertEquals(List.of(true, false), results);
    }

    @Test
    public void giftsReceiverGetsNullForAnyOtherAnswer() {
        List<Object> received = new ArrayList<>();
        TL_stars.TL_payments_starGifts gifts = new TL_stars.TL_payments_starGifts();
        // Kind 1 hands over the response only when it is a TL_payments_starGifts; otherwise it
        // hands over null.
        new DispatchTask(1, gifts, (StarGiftsReceiver) received::add).run();
        new DispatchTask(1, new TLRPC.TL_error(400, "E"), (StarGiftsReceiver) received::add).run();
        assertSame(gifts, received.get(0));
        assertNull(received.get(1));
    }

    @Test
    public void clickedLinkSpanIsDeletedAndTheCursorShifts() {
        ReactionsSettingsFragment settings = new ReactionsSettingsFragment(5);
        settings.editText = new ReactionsEditText(RuntimeEnvironment.getApplication());
        SpannableStringBuilder text = new SpannableStringBuilder("abcdefghijkl");
        LinkSpan clicked = new LinkSpan(null);
        LinkSpan other = new LinkSpan(null);
        // "ab" carries the other span and "defg" the clicked one; the cursor sits at 10.
        text.setSpan(other, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(clicked, 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        settings.editText.setText(text);
        settings.editText.setSelection(10);
        // Kind 9 deletes the clicked span's text "defg". Because the span ends before the cursor,
        // the cursor moves back by the span's length: 10 - 4 = 6.
        new DispatchTask(9, settings, clicked).run();
        assertEquals("abchijkl", settings.editText.getText().toString());
        assertEquals(6, settings.editText.getSelectionEnd());

        // A span ending after the cursor leaves the cursor where it was.
        settings.editText.setSelection(1);
        new DispatchTask(9, settings, other).run();
        assertEquals("chijkl", settings.editText.getText().toString());
        assertEquals(1, settings.editText.getSelectionEnd());
    }

    @Test
    public void searchQueryIsLowerCasedAndTheListRefiltered() {
        SearchableList list = new SearchableList();
        list.items.add("Alice");
        list.items.add("Bob");
        list.loading = true;
        SearchField field = new SearchField(list);
        field.pendingSearch = () -> { };
        // Kind 28 clears pendingSearch and loading, stores the query lower-cased as "al" and
        // refilters, so "Alice" stays and "Bob" is dropped.
        new DispatchTask(28, field, "AL").run();
        assertNull(field.pendingSearch);
        assertFalse(list.loading);
        assertEquals("al", list.filter.query);
        assertEquals(List.of("Alice"), list.shown);
    }

    @Test
    public void ownCallMessageIsDeletedWithoutAsking() throws Exception {
        List<TL_phone.deleteGroupCallMessages> requests = new CopyOnWriteArrayList<>();
        // The server records each delete request it receives and answers with empty Updates.
        MessagingServer.handle(TL_phone.deleteGroupCallMessages.class, (account, req) -> {
            requests.add(req);
            return new TLRPC.Updates();
        });
        long self = AccountRegistry.getInstance(0).getClientUserId();
        CallContainerView callView = new CallContainerView(RuntimeEnvironment.getApplication(), 0);
        TLRPC.TL_peerChat peer = new TLRPC.TL_peerChat();
        peer.chat_id = 9;
        GroupCallSheet sheet = new GroupCallSheet(null, new GroupCallState(0, peer));
        CallMessagesView view = new CallMessagesView(RuntimeEnvironment.getApplication(), 0, callView, sheet);
        view.inputCall = new TLRPC.TL_inputGroupCall();
        view.inputCall.id = 42;
        CallMessage own = new CallMessage(3, self, "hi");
        // The second message comes from -9, the negative id of the call's chat 9.
        CallMessage fromCallPeer = new CallMessage(4, -9, "from the chat");
        view.messages.add(own);
        view.messages.add(fromCallPeer);
        // Kind 22 removes each message from the view at once, and both deletes reach the server
        // without any dialog being answered.
        new DispatchTask(22, view, own).run();
        new DispatchTask(22, view, fromCallPeer).run();
        assertTrue(view.messages.isEmpty());
        // Requests go out in the background, so the loop idles up to 300 times, 10 ms each, until
        // both have arrived.
        for (int i = 0; i < 300 && requests.size() < 2; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, requests.size());
        assertEquals(42, requests.get(0).call.id);
        // The first request names call 42 and only message id 3.
        assertEquals(List.of(3), requests.get(0).messages);
    }

    /** A timeline of one window holding one period with the given uid and window offset. */
    private static Timeline single(Object uid, long windowOffsetUs) {
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return 1;
            }

            @Override
            public int getPeriodCount() {
                return 1;
            }

            @Override
            public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
                // The window is returned untouched; only the period's window offset matters for
                // these tests.
                return window;
            }

            @Override
            public Period getPeriod(int periodIndex, Period period) {
                period.windowOffsetUs = windowOffsetUs;
                return period;
            }

            @Override
            public int getIndexOfPeriod(Object periodUid) {
                // Only the given uid resolves, and it resolves to period 0.
                return uid.equals(periodUid) ? 0 : -1;
            }
        };
    }

    @Test
    public void playbackUpdatesApplyOnceTheBatchIsDoneWithTheDiscontinuityPosition() {
        PlayerImpl player = new PlayerImpl();
        Timeline child = single("p", 2_000_000);
        // The source starts with an empty timeline, and two operations are pending.
        player.sourceHolders.add(new SourceHolder("s", Timeline.empty));
        player.pendingOperations = 2;
        PlaybackInfo info = new PlaybackInfo(new PlaylistTimeline(child), new MediaPeriodId("p", 0), 5_000_000, 0);

        PlaybackInfoUpdate first = new PlaybackInfoUpdate(info);
        first.operationCount = 1;
        first.hasDiscontinuity = true;
        first.discontinuityReason = 2;
        // The first update accounts for one operation. The count drops to 1, its discontinuity is
        // kept pending, and the playback info is not yet applied.
        new DispatchTask(7, player, first).run();
        // One operation is still pending: only the discontinuity is kept.
        assertEquals(1, player.pendingOperations);
        assertTrue(player.hasPendingDiscontinuity);
        assertSame(Timeline.empty, player.playbackInfo.timeline);

        PlaybackInfoUpdate last = new PlaybackInfoUpdate(info);
        last.operationCount = 1;
        // The last update brings the count to 0, so the info and the child timeline are applied
        // and the pending discontinuity is reported with reason 2. Its position is the 5,000,000
        // period position plus the 2,000,000 window offset, which gives 7,000,000.
        new DispatchTask(7, player, last).run();
        assertSame(info, player.playbackInfo);
        assertSame(child, player.sourceHolders.get(0).timeline);
        assertFalse(player.hasPendingDiscontinuity);
        assertTrue(player.lastPositionDiscontinuity);
        assertEquals(2, player.lastDiscontinuityReason);
        assertEquals(7_000_000, player.lastDiscontinuityPositionMs);
    }

    @Test
    public void noDiscontinuityWhenPeriodAndPositionAreUnchanged() {
        PlayerImpl player = new PlayerImpl();
        Timeline child = single("p", 0);
        player.sourceHolders.add(new SourceHolder("s", child));
        PlaybackInfo now = new PlaybackInfo(new PlaylistTimeline(child), new MediaPeriodId("p", 0), 100, 100);
        player.playbackInfo = now;
        player.pendingOperations = 1;
        PlaybackInfoUpdate update = new PlaybackInfoUpdate(new PlaybackInfo(new PlaylistTimeline(child), new MediaPeriodId("p", 0), 100, 100));
        update.operationCount = 1;
        update.hasDiscontinuity = true;
        // The old and new info share the same period id and the same position, 100. So no position
        // discontinuity is reported, and the recorded position keeps its initial value even though
        // the update asked for one.
        new DispatchTask(7, player, update).run();
        assertFalse(player.lastPositionDiscontinuity);
        assertEquals(-9223372036854775807L, player.lastDiscontinuityPositionMs);
    }

    @Test
    public void longPressCommitsThePendingReactionAndOpensTheSheetWhichClosesAfterSending() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        org.telegram.ui.ChatActivityView fragment = org.telegram.ui.ChatActivityView.forUser(5);
        org.telegram.ui.Cells.MessageCell cell = new org.telegram.ui.Cells.MessageCell(activity);
        TLRPC.Message message = new TLRPC.Message();
        message.reactions = new TLRPC.MessageReactions();
        message.reactions.top_reactors.add(new TLRPC.MessageReactor());
        cell.messageObject = new org.telegram.messenger.MessageObject(0, message, false, false);
        ReactionsTouchView touchView = new ReactionsTouchView(activity);
        touchView.messageCell = cell;
        StarsController stars = StarsController.getInstance(0, false);
        PendingReaction earlier = new PendingReaction(0, cell.messageObject, 5);
        // A reaction is already pending on the controller, and kind 0 is expected to commit it.
        stars.pendingReaction = earlier;

        // Kind 0 commits the earlier reaction, clears the pending one and shows a
        // PaidReactionsSheet for the cell, with the message's top reactors and available set.
        new DispatchTask(0, touchView, fragment).run();
        assertTrue(earlier.committed);
        assertNull(stars.pendingReaction);
        PaidReactionsSheet sheet = (PaidReactionsSheet) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertSame(message.reactions.top_reactors, sheet.topReactors);
        assertTrue(sheet.available);
        assertSame(cell, sheet.cell);
        assertTrue(sheet.isShowing());

        PendingReaction sent = new PendingReaction(0, cell.messageObject, 10);
        // Kind 6 marks the sheet as sending at once. The reaction is committed within 239 ms, and
        // the sheet closes at 240 ms.
        new DispatchTask(6, sheet, sent).run();
        assertTrue(sheet.sending);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(239));
        assertTrue(sent.committed);
        assertTrue(sheet.isShowing());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void reactionErrorsShowLocalizedOrRawText() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ReactionsSettingsFragment settings = new ReactionsSettingsFragment(5);
        settings.parentLayout = new org.telegram.ui.ActionBar.ActionBarLayout(activity);
        // Kind 10 maps a known error text to its localized bulletin text.
        new DispatchTask(10, settings, new TLRPC.TL_error(400, "REACTIONS_TOO_MANY")).run();
        assertEquals("You can choose fewer reactions at a time. Remove some reactions to add others.",
                org.telegram.ui.Components.Bulletin.getVisibleBulletin().layout.getText().toString());
        // Without a known boost level even BOOSTS_REQUIRED is shown as it came.
        new DispatchTask(10, settings, new TLRPC.TL_error(400, "BOOSTS_REQUIRED")).run();
        assertEquals("BOOSTS_REQUIRED", org.telegram.ui.Components.Bulletin.getVisibleBulletin().layout.getText().toString());
        // The bulletin is hidden so a later test cannot pick it up as the visible one.
        org.telegram.ui.Components.Bulletin.getVisibleBulletin().hide();
    }

    @Test
    public void callStoryOpensInTheViewerWithTheVideoSizeAndFirstFrame() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CallContainerView callView = new CallContainerView(activity, 0);
        org.telegram.tgnet.tl.TL_stories.StoryItem story = new org.telegram.tgnet.tl.TL_stories.StoryItem();
        story.id = 12;
        story.caption = "hello";
        story.firstFramePath = "/frames/12.jpg";
        story.media = new TLRPC.TL_messageMediaDocument();
        story.media.document = new TLRPC.TL_document();
        TLRPC.TL_documentAttributeVideo video = new TLRPC.TL_documentAttributeVideo();
        video.w = 1080;
        video.h = 1920;
        video.duration = 15;
        story.media.document.attributes.add(video);
        callView.currentStory = new CallContainerView.StoryRef(story, null);
        stories.PlayerHolderRef holder = new stories.PlayerHolderRef();
        holder.player = new groupcall.CallVideoPlayer();
        // The player is 4000 into the video, and the viewer is expected to start from there.
        holder.player.currentPosition = 4000;
        callView.playerHolder = holder;

        // Kind 26 opens the current story in PhotoViewer2 as a video entry, with its id, the video
        // attribute's 1080 by 1920 size, the first-frame path as thumbnail and the caption. It
        // also hooks up a close task and a dismiss listener.
        new DispatchTask(26, callView, activity).run();
        app.bridge2.PhotoViewer2 viewer = app.bridge2.PhotoViewer2.getInstance(activity, 0);
        assertTrue(viewer.isOpen);
        assertTrue(viewer.currentEntry.isStory);
        assertTrue(viewer.currentEntry.isVideo);
        assertEquals(12, viewer.currentEntry.storyId);
        assertEquals(1080, viewer.currentEntry.width);
        assertEquals(1920, viewer.currentEntry.height);
        assertEquals("/frames/12.jpg", viewer.currentEntry.thumbPath);
        assertEquals("hello", viewer.captionView.getText().toString());
        assertEquals(1, viewer.mediaType);
        assertEquals(4000, viewer.startPosition);
        assertTrue(viewer.onCloseAction instanceof groupcall.CallViewTask);
        assertTrue(viewer.onDismissListener instanceof groupcall.ViewerCloseCallback);
    }
}
