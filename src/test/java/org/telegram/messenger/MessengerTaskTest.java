/*
 * Drives MessengerTask through three kinds of construction. Mode 1 merges a server language list
 * into LocaleController. Mode 3 loads a user's stored full info and pinned messages from SQLite
 * into MessagesController. A URL form drops a LocalStore cache entry. Database rows are written
 * with prepared statements, through exec for the simple rows, and results posted to the main
 * looper are checked after idling it.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

/** MessengerTask: the server language list merge, a user's stored pinned messages, the URL cache drop. */
@RunWith(RobolectricTestRunner.class)
public class MessengerTaskTest {

    /**
     * The plural code equals the language code and the native name equals the name, so only the
     * code, base and name vary between calls.
     */
    private static TLRPC.TL_langPackLanguage lang(String code, String base, String name) {
        TLRPC.TL_langPackLanguage l = new TLRPC.TL_langPackLanguage();
        l.lang_code = code;
        l.base_lang_code = base;
        l.plural_code = code;
        l.name = name;
        l.native_name = name;
        return l;
    }

    /**
     * Registers a remote LocaleInfo in all four of the controller's collections, so the merge has
     * an existing entry to update or to drop.
     */
    private static LocaleInfo remote(LocaleController c, String code) {
        LocaleInfo info = new LocaleInfo();
        info.langCode = code;
        info.name = code;
        info.source = "remote";
        c.localeList.add(info);
        c.localesByKey.put(code, info);
        c.remoteLocales.add(info);
        c.remoteLocalesByKey.put(code, info);
        return info;
    }

    @Test
    public void languageListIsMergedInServerOrderAndUnlistedOnesDropped() {
        LocaleController c = LocaleController.getInstance();
        LocaleInfo kept = remote(c, "xk");
        LocaleInfo gone = remote(c, "xg");
        LocaleInfo current = remote(c, "xc");
        // The current locale is swapped in and restored in finally, so a failing run cannot leave
        // the controller pointing at the test's locale.
        LocaleInfo previous = c.currentLocale;
        c.currentLocale = current;
        // Set beforehand so the test can see the task clear it.
        c.loadingRemote = true;
        Vector res = new Vector();
        // pt-BR appears at positions 0 and 2 with xk between them; xg and xc are left out of the
        // list.
        res.objects.add(lang("pt-BR", "pt", "Portuguese"));
        res.objects.add(lang("xk", null, "Kept"));
        res.objects.add(lang("pt-BR", "pt", "Portuguese"));
        try {
            new MessengerTask(0, 1, c, res, false).run();
        } finally {
            c.currentLocale = previous;
        }
        assertFalse(c.loadingRemote);
        // Looked up by the key pt_br (lower case, with an underscore), not by the server code
        // pt-BR.
        LocaleInfo pt = c.findLocale("pt_br");
        assertEquals("pt", pt.baseLangCode);
        // A repeated code takes its last position.
        assertEquals(2, pt.sortIndex);
        // Updated in place; a missing base code is stored as "".
        assertSame(kept, c.findLocale("xk"));
        assertEquals("Kept", kept.name);
        assertEquals("", kept.baseLangCode);
        assertEquals(1, kept.sortIndex);
        assertNull(c.findLocale("xg"));
        assertFalse(c.remoteLocales.contains(gone));
        // The current locale stays although unlisted; the duplicate is listed once, in server order.
        assertSame(current, c.findLocale("xc"));
        assertEquals(List.of(kept, pt, current), c.remoteLocales.subList(0, 3));
        assertEquals(3, c.remoteLocales.size());
    }

    /**
     * Binds each argument by its runtime type at 1-based positions: a Long as a long, an Integer
     * as an integer, anything else cast to String, including null.
     */
    private static void exec(SQLiteDatabase db, String sql, Object... args) throws Exception {
        SQLitePreparedStatement state = db.executeFast(sql);
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Long) {
                state.bindLong(i + 1, (Long) args[i]);
            } else if (args[i] instanceof Integer) {
                state.bindInteger(i + 1, (Integer) args[i]);
            } else {
                state.bindString(i + 1, (String) args[i]);
            }
        }
        state.step();
        state.dispose();
    }

    @Test
    public void storedPinnedMessagesAndPersonalChannelReachTheController() throws Exception {
        MessagesStorage storage = MessagesStorage.getInstance(0);
        SQLiteDatabase db = storage.database;
        TLRPC.UserFull full = new TLRPC.UserFull();
        full.id = 501;
        // flags2 is set to 64 together with personal_channel_id 9001; the assertion reads 9001
        // back after the round trip through the database.
        full.flags2 = 64;
        full.personal_channel_id = 9001;
        NativeByteBuffer data = new NativeByteBuffer(32);
        full.serializeToStream(data);
        SQLitePreparedStatement state = db.executeFast("REPLACE INTO user_settings VALUES(?, ?, ?)");
        state.bindLong(1, 501);
        state.bindByteBuffer(2, data);
        // The 55 stored beside the serialized info becomes pinned_msg_id, and it is newer than the
        // stored pins 30 and 40.
        state.bindInteger(3, 55);
        state.step();
        state.dispose();
        // Pins 30 and 40 for user 501; after the load they remain only as null placeholders in
        // update.messages.
        for (int mid : new int[]{30, 40}) {
            exec(db, "REPLACE INTO chat_pinned_v2 VALUES(?, ?, NULL)", 501L, mid);
        }
        // Read back as a count of 2 and endReached true.
        exec(db, "REPLACE INTO chat_pinned_count VALUES(?, ?, ?)", 501L, 2, 1);
        // Message 55 in dialog 501 with the text pinned, so the pinned id gets a real
        // MessageObject.
        exec(db, "REPLACE INTO messages_v2 VALUES(?, ?, ?, ?, ?)", 55, 501L, 1700, "pinned", "");
        // Chat 9001 is stored so the personal channel can be loaded along with the user.
        exec(db, "REPLACE INTO chats VALUES(?, ?)", 9001L, "Channel");

        TLRPC.User user = new TLRPC.TL_user();
        user.id = 501;
        new MessengerTask(0, 3, storage, user, false).run();
        // The results reach the controller through the main looper, so they are read only after it
        // is idled.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        MessagesController controller = storage.getMessagesController();
        UserPinnedUpdate update = controller.pinnedMessages.get(501L);
        assertEquals(9001, controller.getUserFull(501).personal_channel_id);
        assertEquals(55, update.userFull.pinned_msg_id);
        // The newer pinned_msg_id replaces the stored list; the stored ids keep null placeholders.
        assertEquals(List.of(55), update.ids);
        assertEquals("pinned", update.messages.get(55).messageOwner.message);
        assertTrue(update.messages.containsKey(40) && update.messages.get(40) == null);
        assertEquals(2, update.count);
        assertTrue(update.endReached);
        assertEquals("Channel", controller.getChat(9001L).title);
    }

    @Test
    public void urlTaskDropsTheCacheEntry() {
        LocalStore store = new LocalStore();
        store.cache.entries.put("https://a.test/x", new Object());
        // Built from the store, account 0, the URL and true; running it removes the entry stored
        // under that URL.
        new MessengerTask(store, 0, "https://a.test/x", true).run();
        assertTrue(store.cache.entries.isEmpty());
    }
}
