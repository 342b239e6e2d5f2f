/*
 * Exercises the pending link requests screen under Robolectric against the fake MessagingServer,
 * which answers getPeerLinkRequests and processAllPeerLinkRequests through handlers each test
 * registers. Every test builds a LaunchActivity, seeds account 0 with community 700 and its full
 * info, then presents a CommunityActivity keyed by "community_id". Asynchronous answers are
 * awaited by polling while idling the main looper. The tests cover a one-user page and tapping
 * that user, a selected dialog opening its chat, the empty page whose button declines all, and
 * destroying the screen while a page request is still in flight.
 */
package app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.LaunchActivity;

import server.MessagingServer;

/** The pending link requests page, opened from the start as the community settings open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityActivityTest {

    @After
    public void tearDown() {
        // Clears the handlers registered by the finished test, so a later test's requests are not
        // answered by them.
        MessagingServer.reset();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with 5 ms sleeps, about one second plus looper work. It returns
        // quietly on timeout, so the assertions that follow are what fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            // Idling runs callbacks posted to the main thread, which is where server answers reach
            // the presenter. Without it the condition could never turn true.
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Stores the chat and its full info in the controller before the screen is built, so both are
     * already held when the screen is presented.
     */
    private static CommunityActivity open(LaunchActivity activity, int pending) {
        MessagesController controller = MessagesController.getInstance(0);
        TLRPC.Chat community = new TLRPC.Chat();
        community.id = 700;
        controller.putChat(community);
        TLRPC.ChatFull full = new TLRPC.ChatFull();
        full.id = 700;
        // The only difference between tests: 1 for a page with requests, 0 for the empty page.
        full.requests_pending = pending;
        controller.putChatFull(full);
        Bundle args = new Bundle();
        args.putLong("community_id", 700);
        CommunityActivity screen = new CommunityActivity(args);
        assertTrue(activity.presentFragment(screen));
        // Runs work the presentation posted to the main looper before the caller inspects the
        // screen.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * Coordinates come from the child's left and top, which are relative to the list, so the list
     * must be laid out first. Example: a first row at left 0, top 0 is tapped at (5, 5), with up
     * 10 ms after down.
     */
    private static void tap(View list, View child) {
        long t = SystemClock.uptimeMillis();
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void showsThePendingRequestsAndOpensATappedUsersChat() throws Exception {
        TLRPC.User user = new TLRPC.User();
        user.id = 11;
        user.first_name = "Ann";
        MessagesController.getInstance(0).putUser(user);
        // Answers any page request with the single user 11 and total 1, so one page ends the list.
        MessagingServer.handle(TL_communities.getPeerLinkRequests.class, (account, req) -> {
            TL_communities.PeerLinkRequests page = new TL_communities.PeerLinkRequests();
            TL_communities.PeerLinkRequest r = new TL_communities.PeerLinkRequest();
            r.peer = new TLRPC.TL_peerUser();
            r.peer.user_id = 11;
            page.requests.add(r);
            page.total_count = 1;
            return page;
        });
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        CommunityActivity screen = open(activity, 1);
        // Waits until the presenter has taken the last page; the extra idle lets the list refresh
        // that follows run.
        await(() -> screen.presenter.endReached);
        ShadowLooper.idleMainLooper();

        assertEquals("Link requests", screen.actionBar.getTitle().toString());
        assertEquals(1, screen.membersList.listAdapter.items.size());
        assertEquals("Ann", screen.membersList.listAdapter.items.get(0).text.toString());
        assertEquals(View.VISIBLE, screen.buttonRow.getVisibility());
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        // Without this measure and layout pass the list has no laid-out children, and
        // getChildAt(0) would give nothing to tap.
        screen.fragmentView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.fragmentView.layout(0, 0, 720, 1280);
        tap(screen.membersList, screen.membersList.getChildAt(0));
        ShadowLooper.idleMainLooper();
        assertTrue(LaunchActivity.getSafeLastFragment() instanceof ChatActivityView);
    }

    @Test
    public void aSelectedDialogOpensItsChat() throws Exception {
        // An empty page, so the list itself plays no part; only the listener is driven.
        MessagingServer.handle(TL_communities.getPeerLinkRequests.class, (account, req) -> new TL_communities.PeerLinkRequests());
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        CommunityActivity screen = open(activity, 0);
        // Dialog id -700 stands for community 700, as the two assertions after it check.
        screen.presenter.listener.onSelected(-700);
        ShadowLooper.idleMainLooper();
        ChatActivityView chat = (ChatActivityView) LaunchActivity.getSafeLastFragment();
        assertEquals(-700, chat.getDialogId());
        assertEquals(700, chat.currentChat.id);
    }

    @Test
    public void withNoRequestsShowsTheEmptyPageAndTheButtonDeclinesAll() throws Exception {
        // Starts null, so the wait below can tell "no request yet" apart from a request that
        // carried approve false.
        AtomicReference<Boolean> approve = new AtomicReference<>();
        MessagingServer.handle(TL_communities.getPeerLinkRequests.class, (account, req) -> new TL_communities.PeerLinkRequests());
        MessagingServer.handle(TL_communities.processAllPeerLinkRequests.class, (account, req) -> {
            approve.set(req.approve);
            return new TLRPC.TL_boolTrue();
        });
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        CommunityActivity screen = open(activity, 0);
        // With zero pending requests the empty view shows and the button row is hidden.
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertEquals(View.GONE, screen.buttonRow.getVisibility());

        // On the empty page the primary button sends processAllPeerLinkRequests, and the assertion
        // shows it is sent with approve false.
        screen.primaryButton.performClick();
        await(() -> approve.get() != null);
        assertFalse(approve.get());
    }

    @Test
    public void destroyingThePageCancelsThePageRequest() throws Exception {
        // The latch keeps the server handler blocked, so the page request is still open when the
        // screen is destroyed.
        java.util.concurrent.CountDownLatch answer = new java.util.concurrent.CountDownLatch(1);
        MessagingServer.handle(TL_communities.getPeerLinkRequests.class, (account, req) -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                // An interrupted wait is answered as a server failure rather than as an empty
                // page.
                throw new MessagingServer.Failure(500, "INTERRUPTED");
            }
            return new TL_communities.PeerLinkRequests();
        });
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        CommunityActivity screen = open(activity, 1);
        assertTrue(screen.presenter.loading);
        // Destroying the screen must end loading and clear the stored cancel handle at once,
        // before any server answer.
        screen.onFragmentDestroy();
        assertFalse(screen.presenter.loading);
        assertEquals(null, screen.presenter.cancelRequest);
        // Releases the blocked handler so its thread can finish once the test ends.
        answer.countDown();
    }
}
