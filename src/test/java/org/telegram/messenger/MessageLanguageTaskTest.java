/*
 * Runs MessageLanguageTask twice against a DialogStorage for account 0, once with de and once with
 * null. Each run writes the language to the message's owner and clears the pending id. The two
 * resulting messageUpdated posts are counted only after the main looper is idled.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLRPC;

/** Storing a message's detected language (MessageLanguageTask mode 1). */
@RunWith(RobolectricTestRunner.class)
public class MessageLanguageTaskTest {

    @Test
    public void storesTheLanguageOrUndAndTellsTheScreens() {
        DialogStorage storage = new DialogStorage(0);
        TLRPC.Message owner = new TLRPC.Message();
        owner.id = 9;
        MessageObject message = new MessageObject(0, owner, false, false);
        ArrayList<Object> posted = new ArrayList<>();
        // Records args[0] of each messageUpdated post; nothing arrives until
        // ShadowLooper.idleMainLooper runs below.
        NotificationCenter.getInstance(0).addObserver((id, account, args) -> posted.add(args[0]), NotificationCenter.messageUpdated);

        // Id 9 is marked pending so the test can see the task clear it once the language is
        // stored.
        storage.pendingMessageIds.add(9);
        new MessageLanguageTask(storage, "de", message, 5, 9, 1).run();
        assertEquals("de", owner.originalLanguage);
        assertFalse(storage.pendingMessageIds.contains(9));

        // A null language is the case that stores und.
        new MessageLanguageTask(storage, null, message, 5, 9, 1).run();
        assertEquals("und", owner.originalLanguage);
        ShadowLooper.idleMainLooper();
        assertEquals(2, posted.size());
        assertSame(message, posted.get(0));
    }
}
