/*
 * Seeds account 0's database directly and runs two checks. ObservationRunnable reads the outbox
 * and inbox values for dialog 77, and RecentStickerRemover acts on document 501. The test then
 * asserts on the values read and the rows left behind. Both tables are emptied at the end, because
 * the storage instance is shared with other tests.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.TLRPC;

/** The tables first-commit queries read: a dialog's read maxima (ObservationRunnable 2) and the recent web stickers. */
@RunWith(RobolectricTestRunner.class)
public class MessagesStorageTest {

    @Test
    public void readMaximaComeFromDialogsAndARecentStickerIsRemoved() throws Exception {
        MessagesStorage storage = MessagesStorage.getInstance(0);
        SQLitePreparedStatement state = storage.database.executeFast("REPLACE INTO dialogs VALUES(?, ?, ?, ?)");
        state.bindLong(1, 77);
        state.bindInteger(2, 100);
        state.bindInteger(3, 120);
        state.bindInteger(4, 95);
        state.step();
        state.dispose();
        Integer[] outbox = {-1};
        Integer[] inbox = {-1};
        // Each runnable counts the latch down once, so a count of 0 right after both run() calls
        // shows that they finished synchronously.
        CountDownLatch latch = new CountDownLatch(2);
        // true fills outbox and false fills inbox, each from dialog 77's row.
        new ObservationRunnable(storage, true, 77, outbox, latch).run();
        new ObservationRunnable(storage, false, 77, inbox, latch).run();
        assertEquals(0, latch.getCount());
        assertEquals(95, (int) outbox[0]);
        assertEquals(0, (int) inbox[0]); // inbox_max above last_mid

        // Stores id 501 under types 1 and 2; the query below shows that the remover deletes only
        // the type 2 row.
        for (int type = 1; type <= 2; type++) {
            state = storage.database.executeFast("REPLACE INTO web_recent_v3 VALUES(?, ?)");
            state.bindString(1, "501");
            state.bindInteger(2, type);
            state.step();
            state.dispose();
        }
        TLRPC.Document document = new TLRPC.TL_document();
        document.id = 501;
        new RecentStickerRemover(MediaDataController.getInstance(0), document, 0).run();
        SQLiteCursor cursor = storage.database.queryFinalized("SELECT type FROM web_recent_v3 WHERE id = ?", "501");
        assertTrue(cursor.next());
        assertEquals(1, cursor.intValue(0));
        assertFalse(cursor.next());
        cursor.dispose();
        // Clears both tables so that other tests using account 0's database see no leftover rows.
        storage.database.executeFast("DELETE FROM web_recent_v3").stepThis().dispose();
        storage.database.executeFast("DELETE FROM dialogs").stepThis().dispose();
    }
}
