/*
 * Tests CommunityPresenter on its own, without a screen: paging of link requests and the
 * process-all action. setUp stores community 700 and builds a presenter with the global bulletin
 * factory, whose listener records "close" and "refresh count/total" into events. Each test
 * registers server handlers, drives load or f, and waits while idling the main looper. The events
 * list shows the order and number of listener calls.
 */
package app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class CommunityPresenterTest {

    private CommunityPresenter presenter;
    /**
     * Listener calls in order, compared as a whole at the end of each test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TLRPC.Chat community = new TLRPC.Chat();
        community.id = 700;
        MessagesController.getInstance(0).putChat(community);
        presenter = new CommunityPresenter(activity, null, BulletinFactory.global(), 0, 700);
        presenter.listener = new PanelListener() {
            @Override public void close() { events.add("close"); }
            @Override public void onSelected(long id) { }
            // Records the presenter's totals at each refresh: after a first page of two out of
            // three, "refresh 2/3".
            @Override public void refresh() { events.add("refresh " + presenter.pendingCount + "/" + presenter.pendingTotal); }
        };
    }

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 5 ms apart, idling the main looper; it returns silently on
        // timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * A request naming a channel peer, enough to count as one item.
     */
    private static TL_communities.PeerLinkRequest request(long channelId) {
        TL_communities.PeerLinkRequest r = new TL_communities.PeerLinkRequest();
        r.peer = new TLRPC.TL_peerChannel();
        r.peer.channel_id = channelId;
        return r;
    }

    @Test
    public void pagesAppendUntilTheLastOne() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        MessagingServer.handle(TL_communities.getPeerLinkRequests.class, (account, req) -> {
            calls.incrementAndGet();
            TL_communities.PeerLinkRequests page = new TL_communities.PeerLinkRequests();
            page.total_count = 3;
            // An empty offset marks the first page: two items and next_offset "p2". Any later call
            // must carry "p2" and gets the third item with no next offset, which ends the list.
            if (req.offset.isEmpty()) {
                page.requests.add(request(1));
                page.requests.add(request(2));
                page.next_offset = "p2";
            } else {
                assertEquals("p2", req.offset);
                page.requests.add(request(3));
            }
            return page;
        });

        presenter.load();
        // The second load comes while the first is in flight and must not send another request;
        // the final count of 2 calls proves it.
        presenter.load();
        await(() -> !presenter.loading);
        assertEquals(2, presenter.items.size());
        assertFalse(presenter.endReached);
        presenter.load();
        await(() -> !presenter.loading);
        assertEquals(3, presenter.items.size());
        assertTrue(presenter.endReached);
        // Once endReached is set, load sends nothing and loading stays false.
        presenter.load();
        assertFalse("nothing more is asked", presenter.loading);
        assertEquals(2, calls.get());
        // One refresh per received page: 2 of 3, then 3 of 3.
        assertEquals(List.of("refresh 2/3", "refresh 3/3"), events);
    }

    @Test
    public void approvingAllClosesTheScreenAndAnErrorOnlyShows() throws Exception {
        MessagingServer.handle(TL_communities.processAllPeerLinkRequests.class, (account, req) -> {
            // Only a decline fails, so the two calls below take different paths.
            if (!req.approve) {
                throw new MessagingServer.Failure(400, "CHANNELS_TOO_MUCH");
            }
            return new TLRPC.TL_boolTrue();
        });
        // Approving succeeds; the progress dialog is cleared and the listener is closed exactly
        // once.
        presenter.f(true, true);
        await(() -> presenter.requestId == 0);
        assertNull(presenter.progressDialog);
        assertEquals(List.of("close"), events);

        // A failing decline does not close: events keep their single entry, and the server's error
        // text shows in a bulletin.
        presenter.f(false, true);
        await(() -> presenter.requestId == 0);
        assertEquals(1, events.size());
        assertEquals("CHANNELS_TOO_MUCH", Bulletin.getVisibleBulletin().layout.getText().toString());
    }
}
