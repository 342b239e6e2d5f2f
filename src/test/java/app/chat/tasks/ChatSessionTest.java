/*
 * Tests for the chat session types. Creating a session registers it in the static SESSIONS map
 * under its id, and a second session with the same id is refused. SessionKey equality depends on
 * the order of ids, the kind and the timestamp. ReplyDispatcher and WrappedCallback hand their
 * work to the objects they wrap. Every session here is built with all arguments null or false
 * except the id, so the tests rely only on the id.
 */
package app.chat.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import media.MediaEntry;

public class ChatSessionTest {

    /**
     * Builds a session with only the id set. Each test needs its own ids, because SESSIONS is
     * static and these tests never remove their entries.
     */
    private static ChatSession session(String id) {
        return new ChatSession(null, id, null, null, null, null, null, null, null, null, false, false);
    }

    @Test
    public void sessionIdsMustBeUnique() {
        ChatSession first = session("unique-a");
        assertSame(first, ChatSession.SESSIONS.get("unique-a"));
        // Creating a session with a taken id must throw, and the next check shows the failed
        // attempt leaves the first registration in place.
        assertThrows(IllegalStateException.class, () -> session("unique-a"));
        assertSame(first, ChatSession.SESSIONS.get("unique-a"));
    }

    @Test
    public void sessionKeysCompareIdsKindAndTimestamp() {
        // One key wraps an ArrayList and the other a fixed-size Arrays.asList list, so equality
        // and hash must depend on the list contents, not on the list class.
        SessionKey key = new SessionKey(new ArrayList<>(Arrays.asList(1L, 2L)), 3, 99L);
        SessionKey same = new SessionKey(Arrays.asList(1L, 2L), 3, 99L);
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        // The same ids in reverse order give a different key, so the ids are compared as an
        // ordered list.
        assertNotEquals(key, new SessionKey(Arrays.asList(2L, 1L), 3, 99L));
        assertNotEquals(key, new SessionKey(Arrays.asList(1L, 2L), 4, 99L));
        assertNotEquals(key, new SessionKey(Arrays.asList(1L, 2L), 3, 98L));
    }

    @Test
    public void replyDispatcherSetsOneEntryAndPassesControllerVersion() throws Exception {
        SessionCore core = session("reply-a").session;
        ClientInfo controller = new ClientInfo(6);
        MediaEntry entry = new MediaEntry("m1");
        // Running the dispatcher for a controller stores exactly the one given entry under that
        // controller in core.entries.
        new ReplyDispatcher(new ControllerStub(core), entry, true, false).runFor(controller);
        assertEquals(Arrays.asList(entry), core.entries.get(controller));

        int[] got = new int[3];
        ServiceStub service = new ServiceStub();
        // The callback must receive the given service, silent false and retry true, the sequence
        // passed to sendTo (12 here) and the version of the ClientInfo (6).
        new ReplyDispatcher(service, false, true, controller).sendTo((sequence, stub, silent, retry, version) -> {
            assertSame(service, stub);
            assertTrue(retry && !silent);
            got[0] = sequence;
            got[1] = version;
        }, 12);
        assertEquals(12, got[0]);
        assertEquals(6, got[1]);
    }

    @Test
    public void wrappedCallbackDispatchesToTheWrappedHandler() {
        CommandHandler inner = (session, controller, code) -> code * 2;
        // The inner handler doubles its code, so 7 must come back as 14: the wrapper passes the
        // code through and returns the inner result.
        assertEquals(14, new WrappedCallback(inner, 1).handle(null, new ClientInfo(1), 7));
    }
}
