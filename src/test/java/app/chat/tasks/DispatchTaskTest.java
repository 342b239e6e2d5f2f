/*
 * Tests three uses of DispatchTask. It applies a global hashtag search page to the paging state of
 * a HashtagSearchHistory. It puts a restored sticker set into the MediaDataController caches. It
 * checks a controller's permissions before running a session command. A NotificationCenter
 * observer records each notification as its id followed by its arguments, so the tests can check
 * what was posted and in what order. The fake MessagingServer answers requests by request class
 * and is reset after each test.
 */
package app.chat.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.HashtagSearchHistory;
import org.telegram.messenger.MediaDataController;
import org.telegram.messenger.MessageKey;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.PagedResults;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    /**
     * One entry per posted notification, in posting order. Element 0 is the notification id and
     * the rest are its arguments.
     */
    private final ArrayList<Object[]> posted = new ArrayList<>();
    private final NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> {
        Object[] entry = new Object[args.length + 1];
        entry[0] = id;
        System.arraycopy(args, 0, entry, 1, args.length);
        posted.add(entry);
    };

    /**
     * Builds a message in the given channel, with only the id and the peer set.
     */
    private static TLRPC.Message message(int id, long channelId) {
        TLRPC.Message message = new TLRPC.Message();
        message.id = id;
        message.peer_id = new TLRPC.Peer();
        message.peer_id.channel_id = channelId;
        return message;
    }

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    @Test
    public void hashtagSearchAppliesTheServerPage() throws Exception {
        TLRPC.messages_Messages page = new TLRPC.TL_messages_messages();
        page.messages.add(message(7, 3));
        page.count = 40;
        page.next_rate = 9;
        CountDownLatch asked = new CountDownLatch(1);
        // The handler counts down the latch, so the test knows the request was sent before it
        // waits for the result.
        MessagingServer.handle(TLRPC.TL_messages_searchGlobal.class, (account, req) -> {
            asked.countDown();
            return page;
        });
        HashtagSearchHistory history = new HashtagSearchHistory(0);

        history.search(12, 1, 0, "#news");
        assertTrue(asked.await(5, TimeUnit.SECONDS));
        // The reply arrives off the main thread, so the loop polls up to 50 times, 20 ms apart,
        // idling the main looper each time, until loading clears.
        for (int i = 0; i < 50 && history.globalSearchState.loading; i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        PagedResults state = history.globalSearchState;
        assertFalse(state.loading);
        assertEquals(-1, state.requestId);
        // The page's next_rate of 9 becomes the offset, its count of 40 becomes totalCount, and
        // loadedCount is 7, the id of the page's only message.
        assertEquals(9, state.offset);
        assertEquals(1, state.items.size());
        assertEquals(7, state.loadedCount);
        assertTrue(state.finished);
        assertEquals(40, state.totalCount);
    }

    @Test
    public void searchPageKeepsSeenIdsNumbersNewOnesAndUpdatesPaging() {
        NotificationCenter.getInstance(0).addObserver(observer, 14);
        NotificationCenter.getInstance(0).addObserver(observer, 71);
        HashtagSearchHistory history = new HashtagSearchHistory(0);
        PagedResults state = history.globalSearchState;
        // The state waits for request 5. The first run below passes 4, so it must be ignored:
        // loading stays set and no message id changes.
        state.requestId = 5;
        state.loading = true;
        TLRPC.Message seen = message(100, 1);
        TLRPC.Message fresh = message(101, 2);
        // Marks message 100 as already seen under local id -3, so the task must reuse that id
        // instead of numbering the message again.
        state.itemsById.put(new MessageKey(seen), -3);
        // The next local id the state hands out. The fresh message should take it, and lowestId
        // should then drop by one.
        int firstLocalId = state.lowestId;
        TLRPC.messages_Messages response = new TLRPC.messages_Messages();
        response.messages.addAll(Arrays.asList(seen, fresh));
        response.next_rate = 77;
        TLRPC.User user = new TLRPC.User();
        user.id = 300;
        response.users.add(user);
        MessageObject seenObject = new MessageObject(0, seen, false, false);
        MessageObject freshObject = new MessageObject(0, fresh, false, false);
        ArrayList loaded = new ArrayList(Arrays.asList(seenObject, freshObject));

        new DispatchTask(history, new int[]{4}, state, response, loaded, 12, 1).run();
        assertTrue(state.loading);
        assertEquals(100, seen.id);

        // With the matching request id 5, the page is applied.
        new DispatchTask(history, new int[]{5}, state, response, loaded, 12, 1).run();

        assertEquals(-1, state.requestId);
        assertFalse(state.loading);
        assertEquals(77, state.offset);
        // The seen message takes its stored id -3 and keeps 100 as realId. Only the fresh message
        // is added to items, so a message already seen is not listed twice.
        assertEquals(-3, seen.id);
        assertEquals(100, seen.realId);
        assertEquals(firstLocalId, fresh.id);
        assertEquals(firstLocalId - 1, state.lowestId);
        assertEquals(Arrays.asList(freshObject), state.items);
        // loadedCount 101 and the peer both come from the fresh message, and totalCount equals the
        // two messages in the page.
        assertEquals(101, state.loadedCount);
        assertSame(fresh.peer_id, state.peer);
        assertTrue(state.finished);
        assertEquals(2, state.totalCount);
        // The users in the page are stored in the account-0 MessagesController.
        assertSame(user, MessagesController.getInstance(0).getUser(300L));
        // Notification 14 is posted first, with the loaded list as its third argument, then 71,
        // whose first arguments are 12, 2 and true.
        assertEquals(14, posted.get(0)[0]);
        assertSame(loaded, posted.get(0)[3]);
        assertEquals(Arrays.asList(71, 12, 2, true), Arrays.asList(posted.get(1)).subList(0, 4));
    }

    @Test
    public void restoredStickerSetGoesIntoEveryCacheOnce() {
        NotificationCenter.getInstance(0).addObserver(observer, 60);
        MediaDataController data = MediaDataController.getInstance(0);
        TLRPC.TL_messages_stickerSet first = new TLRPC.TL_messages_stickerSet();
        first.set = new TLRPC.StickerSet();
        first.set.id = 8;
        first.set.hash = 11;
        // Set 8 is already in the installed list of type 0, and the restored set is expected in
        // front of it.
        data.stickerSets[0].add(first);
        TLRPC.StickerSet set = new TLRPC.StickerSet();
        set.id = 9;
        set.hash = 12;
        set.short_name = "Cats";
        set.archived = true;
        // Set 9 starts archived and listed among the archived ids; restoring must clear both.
        data.archivedSetIds.add(9L);
        TLRPC.TL_messages_stickerSet full = new TLRPC.TL_messages_stickerSet();
        full.set = set;
        // Both tasks share this flag, and the checks below expect the second run to change
        // nothing: one list entry, one callback run and one notification.
        boolean[] done = new boolean[1];
        int[] ran = new int[1];

        new DispatchTask(data, done, set, 0, 0, full, () -> ran[0]++).run();
        new DispatchTask(data, done, set, 0, 0, full, () -> ran[0]++).run();

        assertEquals(Arrays.asList(full, first), data.stickerSets[0]);
        assertFalse(set.archived);
        assertSame(full, data.stickerSetsById.get(9L));
        assertSame(full, data.installedSetsById.get(9L));
        // The by-name cache is keyed by the lowercased short name, so "Cats" is stored as "cats".
        assertSame(full, data.stickerSetsByName.get("cats"));
        assertFalse(data.archivedSetIds.contains(9L));
        // The stored hash for type 0 must equal calcHash over the new list.
        assertEquals(MediaDataController.calcHash(data.stickerSets[0]), data.stickerSetHashes[0]);
        assertEquals(1, ran[0]);
        assertEquals(1, posted.size());
        // One notification 60 with type 0 and true.
        assertEquals(Arrays.asList(60, 0, true), Arrays.asList(posted.get(0)));
    }

    @Test
    public void sessionCommandNeedsAConnectedControllerAndPermission() {
        SessionStub stub = new SessionStub();
        ClientInfo allowed = new ClientInfo(1);
        // Has the same version as the allowed controller but is never connected.
        ClientInfo stranger = new ClientInfo(1);
        Command play = new Command("play");
        // The allowed set holds both the play command and the code 3.
        stub.controllers.connect(allowed, new HashSet<>(Arrays.asList(play, 3)));
        ArrayList<Integer> handled = new ArrayList<>();
        CommandHandler handler = (session, controller, sequence) -> handled.add(sequence);

        // A controller that was never connected gets no reply, and the handler does not run.
        new DispatchTask(stub, stranger, play, null, 1, 3, handler).run();
        // The stop command is not allowed, and the handler does not run even though code 3 is
        // allowed, so a given command is checked by itself.
        new DispatchTask(stub, allowed, new Command("stop"), null, 2, 3, handler).run();
        // With no command, the code decides; 4 is not allowed here.
        new DispatchTask(stub, allowed, null, null, 3, 4, handler).run();
        new DispatchTask(stub, allowed, play, null, 4, 4, handler).run();
        new DispatchTask(stub, allowed, null, null, 5, 3, handler).run();

        assertTrue(stranger.received.isEmpty());
        assertEquals(2, allowed.received.size());
        assertEquals(-4, ((SessionResult) allowed.received.get(1)).resultCode);
        // Only sequence 4 (allowed command play) and sequence 5 (no command, allowed code 3) reach
        // the handler.
        assertEquals(Arrays.asList(4, 5), handled);
        assertNotNull(stub.controllers.queues.get(allowed));
    }
}
