/*
 * Writes rows straight into the database of account 0's message storage, then runs the loader
 * runnables on the test thread and idles the main looper so the results they post there are
 * applied before the checks. FeaturedStickersLoader and EmojiStatusLoader fill arrays of
 * MediaDataController indexed by type. ChatRefreshTask posts a dialogFilesReload event for the
 * dialog of MediaController's playing message.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

/** The local cache loaders (featured sets, emoji statuses) and the playing dialog's reload. */
@RunWith(RobolectricTestRunner.class)
public class CacheLoadersTest {

    @Test
    public void featuredSetsAreReadFromTheirSlotsRow() throws Exception {
        MediaDataController controller = MediaDataController.getInstance(0);
        TLRPC.StickerSetCovered covered = new TLRPC.StickerSetCovered();
        covered.set = new TLRPC.StickerSet();
        covered.set.id = 31;
        covered.set.title = "Fruit";
        NativeByteBuffer data = new NativeByteBuffer(64);
        // A leading count of 1 before the serialized set, making the blob a vector of covered
        // sets.
        data.writeInt32(1);
        covered.serializeToStream(data);
        NativeByteBuffer unread = new NativeByteBuffer(16);
        // The unread blob is a count of 1 followed by set id 31, which reads back as
        // unreadFeatured [31].
        unread.writeInt32(1);
        unread.writeInt64(31);
        SQLitePreparedStatement state = controller.getMessagesStorage().database.executeFast("REPLACE INTO stickers_featured VALUES(?, ?, ?, ?, ?, ?, ?)");
        state.bindInteger(1, 2);
        state.bindByteBuffer(2, data);
        state.bindByteBuffer(3, unread);
        state.bindInteger(4, 1700);
        // The fifth column, 99, comes back as featuredHash, and the sixth, 1, as featuredPremium
        // true.
        state.bindLong(5, 99);
        state.bindInteger(6, 1);
        state.bindInteger(7, 1);
        state.step();
        state.dispose();

        // Set beforehand so the test can show that the loader clears it when it finishes.
        controller.featuredLoading[1] = true;
        // This run's results land at index 1 of each array; the run with false below lands at
        // index 0.
        new FeaturedStickersLoader(controller, true, 1).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fruit", controller.featuredSets[1].get(0).set.title);
        assertEquals(List.of(31L), controller.unreadFeatured[1]);
        assertTrue(controller.featuredPremium[1]);
        assertEquals(99, controller.featuredHash[1]);
        assertTrue(controller.featuredLoaded[1]);
        assertFalse(controller.featuredLoading[1]);
        // Nothing stored for stickers: loading still ends.
        controller.featuredLoading[0] = true;
        // No row is stored for this case, yet the loader still ends with an empty list and the
        // loaded flag set.
        new FeaturedStickersLoader(controller, false, 1).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.featuredSets[0].isEmpty());
        assertTrue(controller.featuredLoaded[0]);
    }

    @Test
    public void emojiStatusesLoadFromCacheAndAPendingCallbackRunsOnce() throws Exception {
        MediaDataController controller = MediaDataController.getInstance(0);
        TL_account.TL_emojiStatuses statuses = new TL_account.TL_emojiStatuses();
        statuses.hash = 5;
        TLRPC.EmojiStatus status = new TLRPC.TL_emojiStatus();
        status.document_id = 700;
        statuses.statuses.add(status);
        NativeByteBuffer data = new NativeByteBuffer(32);
        statuses.serializeToStream(data);
        // Row key 1 holds the serialized statuses: hash 5 and one status with document 700.
        SQLitePreparedStatement state = controller.getMessagesStorage().database.executeFast("REPLACE INTO emoji_statuses VALUES(?, ?)");
        state.bindInteger(1, 1);
        state.bindByteBuffer(2, data);
        state.step();
        state.dispose();
        List<Object[]> posted = new ArrayList<>();
        // Collects the arguments of every emojiStatusesDidLoad post, in order.
        controller.getNotificationCenter().addObserver((id, account, args) -> posted.add(args), NotificationCenter.emojiStatusesDidLoad);

        new EmojiStatusLoader(controller, 1, 1).run();
        // Type 2 has no stored row, unlike type 1.
        new EmojiStatusLoader(controller, 2, 1).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, controller.emojiStatusHashes[1]);
        assertEquals(700, controller.emojiStatusLists[1].get(0).document_id);
        assertTrue(controller.emojiStatusLoaded[1] && controller.emojiStatusLoaded[2]);
        // Type 1 had a list (every type is told); type 2 had none.
        assertEquals(2, posted.size());
        assertEquals(0, posted.get(0).length);
        assertEquals(2, posted.get(1)[0]);

        // A one-element array so the lambda can change the count.
        int[] runs = new int[1];
        // A callback pending for type 3. Running its loader twice must call it only once.
        controller.emojiStatusCallbacks[3] = () -> runs[0]++;
        new EmojiStatusLoader(controller, 3, 0).run();
        new EmojiStatusLoader(controller, 3, 0).run();
        assertEquals(1, runs[0]);
        assertTrue(controller.emojiStatusCompleted[3]);
    }

    @Test
    public void thePlayingMessagesDialogIsReloaded() {
        MediaController player = MediaController.getInstance();
        List<Object[]> posted = new ArrayList<>();
        NotificationCenter.getInstance(0).addObserver((id, account, args) -> posted.add(args), NotificationCenter.dialogFilesReload);
        // With no playing message the task posts nothing. Only the second run, for peer 42, posts,
        // so exactly one event carries dialog id 42.
        player.playingMessage = null;
        new ChatRefreshTask(player).run();
        TLRPC.Message message = new TLRPC.TL_message();
        message.peer_id = server.MessagingServer.peer(42);
        player.playingMessage = new MessageObject(0, message, false, false);
        new ChatRefreshTask(player).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Cleared so the singleton's playing message does not carry over into other tests.
        player.playingMessage = null;
        assertEquals(1, posted.size());
        assertEquals(42L, posted.get(0)[0]);
    }
}
