/*
 * Drives HashtagSearchHistory against MessagingServer handlers that log each request and answer
 * from a queue of canned pages. The first test covers stored history: it is loaded from shared
 * preferences, only tagged queries are kept, repeats move to the front and the list is capped at
 * 99. The other tests search on account 1 and wait for notification 71. Its args carry the first
 * argument passed to search, the server's count, and a flag that turns true on the final page. The
 * logged requests show how paging offsets and @username lookups are built. tearDown resets the
 * handlers and removes the observer so later tests start clean.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class HashtagSearchHistoryTest {

    /**
     * Guarded by its own monitor because the handler adds to it from whatever thread
     * MessagingServer calls it on.
     */
    private final List<TLObject> requests = new ArrayList<>();
    private final List<Object[]> pages = new ArrayList<>();
    private final NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> pages.add(args);

    @After
    public void tearDown() {
        MessagingServer.reset();
        NotificationCenter.getInstance(1).removeObserver(observer, 71);
    }

    /** A page of {@code size} messages in channel 500, ids counting down from {@code top}. */
    private TLRPC.messages_Messages page(int top, int size) {
        TLRPC.TL_messages_messagesSlice res = new TLRPC.TL_messages_messagesSlice();
        for (int i = 0; i < size; i++) {
            TLRPC.Message m = new TLRPC.Message();
            m.id = top - i;
            m.message = "#news today";
            m.peer_id = new TLRPC.TL_peerChannel();
            m.peer_id.channel_id = 500;
            res.messages.add(m);
        }
        TLRPC.Chat channel = new TLRPC.TL_channel();
        channel.id = 500;
        res.chats.add(channel);
        // The asserts read these values back: 30 as the count in the notification, and 1234 as the
        // next request's offset_rate.
        res.count = 30;
        res.next_rate = 1234;
        return res;
    }

    private void serve(Class<? extends TLObject> type, TLRPC.messages_Messages... answers) {
        // Each matching request takes the next canned page in order; a request beyond the queue
        // would make remove(0) throw.
        List<TLRPC.messages_Messages> queue = new ArrayList<>(Arrays.asList(answers));
        // The unchecked cast lets one helper register for either searchGlobal or search.
        MessagingServer.handle((Class<TLObject>) type, (account, req) -> {
            synchronized (requests) {
                requests.add(req);
            }
            return queue.remove(0);
        });
    }

    private Object[] awaitPage(int count) throws InterruptedException {
        // Waits up to about 3 seconds for the count-th notification, idling the main looper
        // between sleeps, then returns that notification's args.
        for (int i = 0; i < 300 && pages.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, pages.size());
        return pages.get(count - 1);
    }

    @Test
    public void historyKeepsTaggedEntriesNewestFirstAndAtMost99() {
        MessagesController.getInstance(0);
        // Seeds one stored entry "old" under e_0 with count 1; the assert below expects it to come
        // back as "#old".
        ApplicationLoader.applicationContext.getSharedPreferences("hashtag_search_history2", 0).edit().putInt("count", 1).putString("e_0", "old").commit();
        HashtagSearchHistory history = new HashtagSearchHistory(2);
        assertEquals(Arrays.asList("#old"), history.history);
        history.addToHistory("plain");
        history.addToHistory("#a");
        history.addToHistory("$b");
        history.addToHistory("#a");
        // "plain" has no # or $ and is dropped, and the second "#a" moves to the front instead of
        // being added twice, giving #a, $b, #old.
        assertEquals(Arrays.asList("#a", "$b", "#old"), history.history);
        for (int i = 0; i < 120; i++) {
            history.addToHistory("#t" + i);
        }
        // The 3 entries plus 120 new tags make 123, which is cut to 99 with the newest first, so
        // #t119 leads.
        assertEquals(99, history.history.size());
        assertEquals("#t119", history.history.get(0));
        // A new instance reads back the same list, so every change was saved.
        assertEquals(history.history, new HashtagSearchHistory(2).history);
    }

    @Test
    public void globalSearchPagesOnFromTheLastMessage() throws Exception {
        NotificationCenter.getInstance(1).addObserver(observer, 71);
        // The first answer holds 21 messages with ids 900 down to 880, and the second holds 4 with
        // ids 879 down to 876.
        serve(TLRPC.TL_messages_searchGlobal.class, page(900, 21), page(879, 4));
        HashtagSearchHistory history = HashtagSearchHistory.getInstance(1);
        history.search(7, 1, 0, "#news");
        // The same query again while the page loads is dropped.
        history.search(7, 1, 0, "#news");
        Object[] first = awaitPage(1);
        assertEquals(7, first[0]);
        assertEquals(30, first[1]);
        assertEquals(false, first[2]);
        PagedResults state = history.getState(1);
        assertEquals(21, state.items.size());
        TLRPC.TL_messages_searchGlobal req = (TLRPC.TL_messages_searchGlobal) requests.get(0);
        assertEquals("#news", req.q);
        assertEquals(21, req.limit);
        assertTrue(req.offset_peer instanceof TLRPC.TL_inputPeerEmpty);

        // A null query continues the current search from where the last page ended.
        history.search(7, 1, 0, null);
        Object[] second = awaitPage(2);
        assertEquals(true, second[2]);
        assertEquals(2, requests.size());
        req = (TLRPC.TL_messages_searchGlobal) requests.get(1);
        // The next offsets come from the previous page: next_rate 1234, the last id 880 (900 − 20)
        // and that message's channel 500.
        assertEquals(1234, req.offset_rate);
        assertEquals(880, req.offset_id);
        assertEquals(500, req.offset_peer.channel_id);
        // 21 + 4 = 25 items after the second page.
        assertEquals(25, state.items.size());
        // Results get distinct local ids counting down; the server id is kept in realId.
        TLRPC.Message owner = ((MessageObject) state.items.get(0)).messageOwner;
        assertEquals(900, owner.realId);
        assertEquals(owner.id - 1, ((MessageObject) state.items.get(1)).messageOwner.id);
        assertTrue(owner.id > 900);

        // Another query starts over.
        serve(TLRPC.TL_messages_searchGlobal.class, page(100, 1));
        history.search(7, 1, 0, "#other");
        awaitPage(3);
        // The same state object is reused and now holds only the one new result.
        assertEquals(1, state.items.size());
    }

    @Test
    public void tagAtUsernameSearchesInsideTheResolvedPeer() throws Exception {
        NotificationCenter.getInstance(1).addObserver(observer, 71);
        // Only "chan" resolves, to channel 500; any other name gets an empty resolvedPeer.
        MessagingServer.handle(TLRPC.TL_contacts_resolveUsername.class, (account, req) -> {
            TLRPC.TL_contacts_resolvedPeer res = new TLRPC.TL_contacts_resolvedPeer();
            if (req.username.equals("chan")) {
                TLRPC.Chat chat = new TLRPC.TL_channel();
                chat.id = 500;
                chat.username = "chan";
                res.chats.add(chat);
                res.peer = new TLRPC.TL_peerChannel();
                res.peer.channel_id = 500;
            }
            return res;
        });
        serve(TLRPC.TL_messages_search.class, page(50, 3));
        HashtagSearchHistory history = HashtagSearchHistory.getInstance(1);
        history.search(9, 2, 0, "#news@chan");
        awaitPage(1);
        TLRPC.TL_messages_search req = (TLRPC.TL_messages_search) requests.get(0);
        // The @chan suffix is stripped from the query, and the search runs inside the resolved
        // channel.
        assertEquals("#news", req.q);
        assertEquals(500, req.peer.channel_id);

        // An unknown name ends the search with no results.
        history.search(9, 3, 0, "#news@nobody");
        Object[] end = awaitPage(2);
        assertEquals(9, end[0]);
        assertEquals(true, end[2]);
        assertNull(history.getState(3).cancelCallback);
        // Only the first TL_messages_search was logged, so the failed lookup sent no search
        // request.
        assertEquals(1, requests.size());
    }
}
