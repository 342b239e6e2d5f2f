/*
 * Tests DeferredAction in two roles. For a contacts search, it runs the action against a
 * ContactsSearchAdapter and then idles the Robolectric main looper, so results posted to the main
 * thread reach the adapter. It checks which local contacts and server users match, their order,
 * and how their display names are built. For session commands, it checks that a controller's
 * command is refused, run at once or queued, depending on the code given and the codes the
 * controller was connected with.
 */
package app.chat.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ContactUser;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ContactsSearchAdapter;

@RunWith(RobolectricTestRunner.class)
public class DeferredActionTest {

    /**
     * Builds a local contact. A null phone leaves the phone list empty, and the first search test
     * expects such a contact to be left out.
     */
    private static ContactUser contact(String first, String last, TLRPC.User user, String phone) {
        ContactUser contact = new ContactUser();
        contact.firstName = first;
        contact.lastName = last;
        contact.user = user;
        if (phone != null) {
            contact.phones.add(phone);
        }
        return contact;
    }

    private static TLRPC.User user(long id, String first, String last, String username, String phone) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = first;
        user.last_name = last;
        user.username = username;
        user.phone = phone;
        return user;
    }

    private static TLRPC.TL_contact serverContact(long userId) {
        TLRPC.TL_contact contact = new TLRPC.TL_contact();
        contact.user_id = userId;
        return contact;
    }

    /**
     * The adapter and the action share search id 7, and account 0 matches where the users are
     * stored. Idling the main looper runs whatever the action posted before the adapter is read.
     */
    private static ContactsSearchAdapter search(String query, ArrayList contacts, ArrayList serverContacts) {
        ContactsSearchAdapter adapter = new ContactsSearchAdapter();
        adapter.searchId = 7;
        new DeferredAction(adapter, query, contacts, serverContacts, 0, 7).run();
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void contactsSearchMatchesTransliterationUsernameAndServerContacts() {
        TLRPC.User listed = user(11, "Ivo", "Lang", null, "100");
        TLRPC.User server = user(12, "Ivanka", "Smith", null, "200");
        TLRPC.User noPhone = user(13, "Ivy", "Moss", null, null);
        // Caches the three users for account 0 so that server contacts 11, 12 and 13 resolve by
        // id.
        MessagesController.getInstance(0).putUsers(new ArrayList<>(Arrays.asList(listed, server, noPhone)), false);
        ArrayList contacts = new ArrayList(Arrays.asList(
                contact("\u0418\u0432\u0430\u043d", "\u041f\u0435\u0442\u0440\u043e\u0432", null, "1"),
                contact("Ivan", "Hidden", null, null),
                contact("Ivo", "Lang", listed, "2")));
        // User 11 is already a listed local contact and user 13 has no phone, so only user 12 is
        // expected to be added from the server list.
        ArrayList serverContacts = new ArrayList(Arrays.asList(serverContact(11), serverContact(12), serverContact(13)));

        // The query has spaces around it and capital letters, so matching must trim it and ignore
        // case.
        ContactsSearchAdapter adapter = search("  IV ", contacts, serverContacts);

        // The Cyrillic contact by its transliteration, the contact without phones left out, the listed user
        // once, then the server contact with a phone.
        assertEquals(Arrays.asList(contacts.get(0), contacts.get(2), server), adapter.searchResult);
        // Local contacts show their first and last name joined by a space, as plain text.
        assertEquals("\u0418\u0432\u0430\u043d \u041f\u0435\u0442\u0440\u043e\u0432", adapter.searchResultNames.get(0).toString());
        assertEquals("Ivo Lang", adapter.searchResultNames.get(1).toString());
        // The server match's name is a Spanned with one colored span over characters 0 to 2, the
        // two letters the query matched at the start of the name.
        Spanned name = (Spanned) adapter.searchResultNames.get(2);
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, name.getSpanStart(spans[0]));
        assertEquals(2, name.getSpanEnd(spans[0]));
    }

    @Test
    public void contactsSearchFindsUsernameAndWordInsideName() {
        TLRPC.User withUsername = user(21, "Zed", "Zoo", "johnny", "300");
        ArrayList contacts = new ArrayList(Arrays.asList(
                contact("Zed", "Zoo", withUsername, "3"),
                contact("Mary", "Jolie", null, "4"),
                contact("Anna", "Bjork", null, "5")));

        // "jo" matches the username "johnny" and the start of the last name "Jolie", but not the
        // "jo" in the middle of "Bjork", so a match must start a word or username.
        ContactsSearchAdapter adapter = search("jo", contacts, new ArrayList());

        assertEquals(Arrays.asList(contacts.get(0), contacts.get(1)), adapter.searchResult);
        // A username match is shown as the username after an at sign, not as the person's name.
        assertEquals("@johnny", adapter.searchResultNames.get(0).toString());
        assertEquals("Mary Jolie", adapter.searchResultNames.get(1).toString());
    }

    @Test
    public void emptyQueryResetsSearchAndPostsEmptyLists() {
        ArrayList contacts = new ArrayList(Arrays.asList(contact("Ivan", "Petrov", null, "1")));
        ContactsSearchAdapter adapter = new ContactsSearchAdapter();
        adapter.searchId = 7;
        // A stale result shows that an empty query clears earlier results instead of leaving them.
        adapter.searchResult.add("old");

        // A query made only of spaces counts as empty once trimmed.
        new DeferredAction(adapter, "   ", contacts, new ArrayList(), 0, 7).run();
        shadowOf(Looper.getMainLooper()).idle();

        // After the main looper runs, the search id is reset to -1 and both result lists are
        // empty.
        assertEquals(-1, adapter.searchId);
        assertTrue(adapter.searchResult.isEmpty());
        assertTrue(adapter.searchResultNames.isEmpty());
    }

    @Test
    public void sessionCommandsAreCheckedThenRunOrQueued() {
        SessionStub stub = new SessionStub();
        ClientInfo controller = new ClientInfo(3);
        // The controller is connected with command codes 27 and 5 allowed; code 9 is not among
        // them.
        stub.controllers.connect(controller, new HashSet<>(Arrays.asList(27, 5)));
        SessionCore session = new SessionCore(null, null, "s", null, null, null, null, null, null, null, null, false, false);
        ArrayList<Integer> handled = new ArrayList<>();
        CommandHandler handler = (s, c, sequence) -> {
            handled.add(sequence);
            return com.google.common.util.concurrent.Futures.immediateVoidFuture();
        };

        // Code 9 is not allowed, so the controller receives a SessionResult with code -4 and is
        // not added to the session's active set.
        new DeferredAction(stub, controller, 9, session, 40, handler).run();
        assertEquals(-4, ((SessionResult) controller.received.get(0)).resultCode);
        assertFalse(session.active.contains(controller));

        // Code 27 runs the handler at once with sequence 41, and the controller's first queue
        // entry returns a future that is already done.
        new DeferredAction(stub, controller, 27, session, 41, handler).run();
        assertEquals(Arrays.asList(41), handled);
        assertTrue(stub.controllers.queues.get(controller).get(0).run().isDone());

        // Code 5 is queued instead: the handler does not see sequence 42 until the second queue
        // entry runs, and only then is the controller active.
        new DeferredAction(stub, controller, 5, session, 42, handler).run();
        assertEquals(Arrays.asList(41), handled);
        stub.controllers.queues.get(controller).get(1).run();
        assertEquals(Arrays.asList(41, 42), handled);
        assertTrue(session.active.contains(controller));
    }
}
