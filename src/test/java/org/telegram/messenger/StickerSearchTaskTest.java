/*
 * Registers a handler for the sticker search request on MessagingServer, runs a StickerSearchTask
 * with a list of keywords, and checks both the request it sends and the page handed to its
 * callback. The query must be in the controller's stickerSearchRequests for anything to be sent,
 * and the task removes it once the answer arrives. tearDown resets the server between tests.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

/** The sticker search by emoji keywords against the messaging stand-in, as the keywords' lookup hands them on. */
@RunWith(RobolectricTestRunner.class)
public class StickerSearchTaskTest {

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    private static EmojiKeyword keyword(String emoji) {
        EmojiKeyword k = new EmojiKeyword();
        k.emoji = emoji;
        return k;
    }

    @Test
    public void keywordsBecomeOneSearchAndTheFoundPageReachesTheCallback() throws Exception {
        AtomicReference<TLRPC.TL_messages_searchStickers> asked = new AtomicReference<>();
        // Records the request and answers with one sticker (id 77) and a next offset of 100.
        MessagingServer.handle(TLRPC.TL_messages_searchStickers.class, (account, req) -> {
            asked.set(req);
            TLRPC.TL_messages_foundStickers found = new TLRPC.TL_messages_foundStickers();
            TLRPC.Document sticker = new TLRPC.Document();
            sticker.id = 77;
            found.stickers.add(sticker);
            found.next_offset = 100;
            return found;
        });
        MediaDataController controller = MediaDataController.getInstance(0);
        StickerSearchQuery query = new StickerSearchQuery();
        query.query = "cat";
        query.langCode = "en";
        // Marks the query as in flight with value 0; without this entry the task sends nothing, as
        // the second half shows.
        controller.stickerSearchRequests.put(query, 0);
        AtomicReference<Object> result = new AtomicReference<>();
        ArrayList<EmojiKeyword> keywords = new ArrayList<>();
        // Two emoji keywords surround a word keyword and an empty one; only the two emoji end up
        // in the request.
        Collections.addAll(keywords, keyword("\uD83D\uDC31"), keyword("animated_cat"), keyword(""), keyword("\uD83D\uDE3A"));

        new StickerSearchTask(controller, query, null, (ResultCallback3) result::set).onSearchResults("en", keywords);
        // Polls up to 400 times, 5 ms apart (about 2 s), running the main looper each time so a
        // callback posted there can run.
        for (int i = 0; i < 400 && result.get() == null; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }

        TLRPC.TL_messages_searchStickers req = asked.get();
        // The emoticon field holds the two emoji joined in their keyword order.
        assertEquals("\uD83D\uDC31\uD83D\uDE3A", req.emoticon);
        assertEquals("cat", req.q);
        assertEquals(Collections.singletonList("en"), req.lang_code);
        // A first page: offset 0, asking for up to 100 stickers.
        assertEquals(100, req.limit);
        assertEquals(0, req.offset);
        StickerSearchPage page = (StickerSearchPage) result.get();
        assertEquals(77, page.stickers.get(0).id);
        // The page keeps the server's next_offset, 100, for the following request.
        assertEquals(100, page.offset);
        assertFalse(controller.stickerSearchRequests.containsKey(query));

        // A query no longer in flight sends nothing.
        asked.set(null);
        // Passes the previous page while the query is no longer in stickerSearchRequests.
        new StickerSearchTask(controller, query, page, (ResultCallback3) result::set).onSearchResults("en", keywords);
        // A fixed wait, since no answer is expected that could be polled for.
        Thread.sleep(50);
        assertNull(asked.get());
        assertFalse(controller.stickerSearchRequests.containsKey(query));
    }
}
