/*
 * Checks how AdOutbox loads its persisted file from the no-backup files directory. Each test
 * writes raw JSON straight to that file, builds an AdOutbox with both flags false, calls
 * loadFromDisk, and then reads the public healthy flag and entries list. The corrupt case reads
 * the loss counters from the diagnostics shared preferences. The migration case sets the client
 * user id held by AccountRegistry for slot 0, which decides whether an entry's owner is still
 * signed in.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The persisted event outbox: strict loading, migration of schema 1, pruning of entries whose owner left. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowOs.class)
public class AdOutboxTest {
    /**
     * Fixed queue time in epoch milliseconds. Every entry expires 60000 ms after it, and migration
     * is expected to copy it into nextAttemptAt.
     */
    private static final long QUEUED = 1_700_000_000_000L;

    private static void write(String json) throws Exception {
        // The file is written directly rather than through the outbox, so malformed or old-schema
        // content can be fed to loadFromDisk.
        File file = new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), "rovegram-ad-outbox.json");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * One entry for account slot 0 with the given owner. It has no attempts or nextAttemptAt
     * fields, which schema 1 lacks and migration must add.
     */
    private static String entry(long owner) {
        return "{\"account\":0,\"owner\":" + owner + ",\"route\":\"events\",\"token\":\"" + "A".repeat(43) + "\",\"expiresAt\":"
                + (QUEUED + 60000) + ",\"queuedAt\":" + QUEUED + ",\"body\":{\"eventId\":\"22222222-2222-4222-8222-222222222222\","
                + "\"deliveryId\":\"11111111-1111-4111-8111-111111111111\",\"type\":\"render\",\"occurredAt\":" + QUEUED
                + ",\"metricPolicyVersion\":1}}";
    }

    @Test
    public void corruptFileIsDroppedAndCountedAsLoss() throws Exception {
        // A schema 2 file whose only flaw is the unknown top-level key "extra". Strict loading
        // refuses the whole file, including its otherwise valid entry.
        write("{\"schemaVersion\":2,\"entries\":[" + entry(777) + "],\"reservations\":[],\"extra\":1}");
        AdOutbox outbox = new AdOutbox(false, false);
        outbox.loadFromDisk();
        assertFalse(outbox.healthy);
        assertTrue(outbox.entries.isEmpty());
        // With one entry in the file, both the total counter and the corrupt-reason counter read
        // 1.
        SharedPreferences diagnostics = ApplicationLoader.applicationContext.getSharedPreferences("rovegram_ad_diagnostics", 0);
        assertEquals(1, diagnostics.getLong("lost", 0));
        assertEquals(1, diagnostics.getLong("lost_corrupt", 0));
    }

    @Test
    public void schemaOneEntryIsMigratedAndPrunedWhenItsOwnerLeaves() throws Exception {
        // Slot 0 is given user 777 before loading, so the entry's owner is the user signed in
        // there.
        AccountRegistry.getInstance(0).setClientUserId(777L);
        write("{\"schemaVersion\":1,\"entries\":[" + entry(777) + "]}");
        AdOutbox outbox = new AdOutbox(false, false);
        outbox.loadFromDisk();
        assertTrue(outbox.healthy);
        assertEquals(1, outbox.entries.size());
        // Migration starts the entry at zero attempts, and its first attempt is due at its queue
        // time.
        assertEquals(0, outbox.entries.get(0).getLong("attempts"));
        assertEquals(QUEUED, outbox.entries.get(0).getLong("nextAttemptAt"));
        // Kept while the slot still holds its owner; dropped once another user is signed in there.
        assertTrue(outbox.pruneExpired(QUEUED));
        assertEquals(1, outbox.entries.size());
        // Slot 0 now holds another user, so owner 777 is gone; the prune with a null time then
        // removes the entry.
        AccountRegistry.getInstance(0).setClientUserId(778L);
        assertTrue(outbox.pruneExpired(null));
        assertTrue(outbox.entries.isEmpty());
    }
}
