/*
 * Tests RequestResultHandler on getDifference answers for account 0. A channel update whose pts is
 * not above the known pts is dropped; the known pts comes from the controller's channelsPts cache
 * or, failing that, from the channel_pts table. updateMessageID entries are taken out of the list
 * and posted through messageIdsReceived. The new state takes effect once the storage queue and the
 * main looper have run. A too-long answer sets pts directly, and an error clears both updating
 * flags.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;

/** getDifference's answer: channel updates already stored are dropped, message ids set aside, the state applied. */
@RunWith(RobolectricTestRunner.class)
public class RequestResultHandlerTest {

    /**
     * A plain Update with only channel_id and pts set; channel 0 stands for an update outside any
     * channel.
     */
    private static TLRPC.Update channelUpdate(long channelId, int pts) {
        TLRPC.Update update = new TLRPC.Update();
        update.channel_id = channelId;
        update.pts = pts;
        return update;
    }

    @Test
    public void differenceIsFilteredAndApplied() throws Exception {
        MessagesController controller = MessagesController.getInstance(0);
        MessagesStorage storage = MessagesStorage.getInstance(0);
        // Channel 20's pts of 50 is stored only in the database, not in the cache.
        storage.database.executeFast("REPLACE INTO channel_pts VALUES(20, 50)").stepThis().dispose();
        // Channel 10's pts of 100 is known only from the cache.
        controller.channelsPts.put(10, 100);
        controller.updating = true;
        ArrayList<Object> received = new ArrayList<>();
        // Records the first argument of each messageIdsReceived post.
        controller.getNotificationCenter().addObserver((id, account, args) -> received.add(args[0]), NotificationCenter.messageIdsReceived);

        TLRPC.TL_updates_difference difference = new TLRPC.TL_updates_difference();
        // 100 is not above the cached 100, so it is dropped; 101 below is kept.
        TLRPC.Update stale = channelUpdate(10, 100);
        TLRPC.Update newer = channelUpdate(10, 101);
        // 40 is below the stored 50, so it is dropped.
        TLRPC.Update storedStale = channelUpdate(20, 40);
        // Channel 30 has no pts in the cache or the table, so its update is kept.
        TLRPC.Update unknownChannel = channelUpdate(30, 1);
        TLRPC.Update common = channelUpdate(0, 7);
        TL_update.TL_updateMessageID messageId = new TL_update.TL_updateMessageID();
        messageId.id = 5;
        messageId.random_id = 99;
        difference.other_updates.add(stale);
        difference.other_updates.add(messageId);
        difference.other_updates.add(newer);
        difference.other_updates.add(storedStale);
        difference.other_updates.add(unknownChannel);
        difference.other_updates.add(common);
        difference.state = new TLRPC.TL_updates_state();
        difference.state.pts = 8;
        difference.state.date = 1000;
        difference.state.qts = 3;

        new RequestResultHandler(controller, 0, 0, 1).run(difference, null);

        // Six updates go in and three come out: both stale updates and the message-id entry are
        // removed, and the rest keep their order.
        assertEquals(3, difference.other_updates.size());
        assertSame(newer, difference.other_updates.get(0));
        assertSame(unknownChannel, difference.other_updates.get(1));
        assertSame(common, difference.other_updates.get(2));
        // the stored pts read for channel 20 is cached for the next answer
        assertEquals(50, controller.channelsPts.get(20));

        // A runnable posted behind the handler's storage work runs only after that work, and
        // idling the main looper then runs what was posted there.
        CountDownLatch stored = new CountDownLatch(1);
        storage.storageQueue.postRunnable(stored::countDown);
        assertTrue(stored.await(5, TimeUnit.SECONDS));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.updating);
        assertFalse(controller.getConnectionsManager().isUpdating);
        assertEquals(8, controller.pts);
        assertEquals(3, controller.qts);
        // Channel 10's cached pts advances to 101, taken from the update that was kept.
        assertEquals(101, controller.channelsPts.get(10));
        assertEquals(1, received.size());
        // The message-id update arrives as the first element of the posted list.
        assertSame(messageId, ((ArrayList<?>) received.get(0)).get(0));
    }

    @Test
    public void tooLongDifferenceJumpsToItsPts() {
        MessagesController controller = MessagesController.getInstance(0);
        controller.updating = true;
        TLRPC.TL_updates_differenceTooLong difference = new TLRPC.TL_updates_differenceTooLong();
        difference.pts = 500;
        difference.other_updates.add(channelUpdate(10, 1));
        new RequestResultHandler(controller, 0, 0, 1).run(difference, null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500, controller.pts);
        assertFalse(controller.updating);
        // A too-long answer is not filtered, so its one update stays; only pts jumps to 500.
        assertEquals(1, difference.other_updates.size());
    }

    @Test
    public void errorEndsTheUpdate() {
        MessagesController controller = MessagesController.getInstance(0);
        controller.updating = true;
        controller.getConnectionsManager().setIsUpdating(true);
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.code = 500;
        // With no response and an error, both flags are cleared without idling the main looper.
        new RequestResultHandler(controller, 0, 0, 1).run(null, error);
        assertFalse(controller.updating);
        assertFalse(controller.getConnectionsManager().isUpdating);
    }
}
