/*
 * Runs DeferredAction of kind 6 against four known users, given as TL_contact entries, plus one
 * phone-book entry. It then reads the matched users, highlighted names and phone-book matches from
 * the SearchSession. Each search first sets the session's lastIndex to the query's index, because
 * results carrying another index are dropped. It then idles the main looper so the results posted
 * there land in the session.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLRPC;

import inline.SearchSession;

/** Contact search (DeferredAction kind 6): the query and matching rules. */
@RunWith(RobolectricTestRunner.class)
public class DeferredActionTest {

    private final ArrayList<TLRPC.TL_contact> contacts = new ArrayList<>();
    private SearchSession session;

    /**
     * Registers the user with MessagesController and adds a contact entry holding only the id, so
     * matching relies on the stored user.
     */
    private void user(long id, String first, String last, String username, boolean self) {
        TLRPC.User u = new TLRPC.TL_user();
        u.id = id;
        u.first_name = first;
        u.last_name = last;
        u.username = username;
        u.self = self;
        MessagesController.getInstance(0).putUser(u);
        TLRPC.TL_contact c = new TLRPC.TL_contact();
        c.user_id = id;
        contacts.add(c);
    }

    @Before
    public void setUp() {
        session = new SearchSession();
        user(1, "Ivan", "Petrov", "vanya", false);
        user(2, "Anna", "Maria Lopez", null, false);
        // User 3 is marked as self, for the allowSelf rule.
        user(3, "Me", "Myself", "selfname", true);
        user(4, "Bob", "Stone", "ivory", false);
        ContactUser book = new ContactUser();
        book.firstName = "Carla";
        book.lastName = "Nunez";
        // Clearing first keeps phone-book entries from other tests out of the shared
        // ContactsManager.
        ContactsManager.getInstance(0).phoneBookContacts.clear();
        ContactsManager.getInstance(0).phoneBookContacts.add(book);
    }

    private void search(String query, int index) {
        session.lastIndex = index;
        // After the query and its index come the contact list, account 0 and kind 6.
        new DeferredAction(session, query, index, contacts, 0, 6).run();
        ShadowLooper.idleMainLooper();
    }

    private ArrayList<Long> ids() {
        ArrayList<Long> ids = new ArrayList<>();
        for (Object u : session.users) {
            ids.add(((TLRPC.User) u).id);
        }
        return ids;
    }

    @Test
    public void namesMatchAtTheStartOrAtAWordAndUsernamesOnlyWhenNoNameDoes() {
        // Surrounding spaces and upper case don't prevent the match.
        search("  IV ", 1);
        // Ivan by name; Bob only by username "ivory", highlighted with '@'.
        assertEquals(java.util.Arrays.asList(1L, 4L), ids());
        // Index 1 is Bob's entry, so his shown name is the username match.
        assertTrue(session.names.get(1).toString().startsWith("@"));
        // "lopez" is the start of the second word of Anna's last name.
        search("lopez", 2);
        assertEquals(java.util.Arrays.asList(2L), ids());
        search("van", 3);
        // Not a word start in "ivan petrov", but the start of Ivan's username.
        assertEquals(java.util.Arrays.asList(1L), ids());
    }

    @Test
    public void ownUserIsListedOnlyWhenTheSessionAllowsIt() {
        // Without allowSelf, even an exact match of the own user's last name is left out.
        search("myself", 1);
        assertTrue(session.users.isEmpty());
        session.allowSelf = true;
        search("myself", 2);
        assertEquals(java.util.Arrays.asList(3L), ids());
    }

    @Test
    public void cyrillicQueryIsAlsoSearchedTransliterated() {
        search("иван", 1);
        assertEquals(java.util.Arrays.asList(1L), ids());
    }

    @Test
    public void emptyQueryGivesTheDefaultsAndPhoneBookMatchesAnySubstringOfEitherOrder() {
        session.defaultContacts.add("default");
        search("   ", 1);
        // A blank query makes contacts the very defaultContacts list, not a copy.
        assertSame(session.defaultContacts, session.contacts);
        assertTrue(session.users.isEmpty());
        // "rla nu" is a piece of "Carla Nunez" that doesn't start at a word. "nunez car" matches
        // with the last name first.
        search("rla nu", 2);
        assertEquals(1, session.contacts.size());
        search("nunez car", 3);
        assertEquals(1, session.contacts.size());
    }

    @Test
    public void resultsOfAnOlderQueryAreDropped() {
        // The session already expects query 5, so the results of query 4 must not reach it.
        session.lastIndex = 5;
        new DeferredAction(session, "ivan", 4, contacts, 0, 6).run();
        ShadowLooper.idleMainLooper();
        assertTrue(session.users.isEmpty());
    }
}
