/*
 * Tests the live-location side of DownloadQueue with a test provider for location calls and a
 * MessagingServer handler that records every editMessage. setUp installs the provider and waits
 * for the storage queue and the main looper, so rows restored at start have been handled. It then
 * clears the sharing list and index so each test starts empty. The tests cover the edits sent for
 * a new item, persist and restore through LocationSharingTask, expiry through checkSharing, and
 * stopping all. They also check how LocationResultConsumer results switch locationServiceActive.
 * The waiting helpers post a latch to a queue and block until that latch runs.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.internal.g0_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.delegate.TaggedDelegate;
import functional.ValueConsumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

/** Live-location sharing (DownloadQueue's second role): fixes sent to the shared messages, storage and restore, expiry, stop. */
@RunWith(RobolectricTestRunner.class)
public class LiveLocationSharingTest {
    private final List<TLRPC.TL_messages_editMessage> edits = new ArrayList<>();
    private final Location fix = new Location("fused");
    private DownloadQueue queue;

    /** Play services' location calls as a stand-in: the last location is the test's fix; updates are only counted. */
    private final class TestProvider implements ILocationServiceProvider {
        /**
         * Net count of update registrations, up on each request and down on each removal, so 0
         * means updates are off.
         */
        int registered;

        @Override
        public void init(Context context) {
        }

        @Override
        public void getLastLocation(ValueConsumer callback) {
            // An already completed task makes the listener fire at once with the fix, on the
            // calling thread.
            TaskCompletionSource<Location> task = new TaskCompletionSource<>();
            task.setResult(fix);
            new LocationTaskListener(callback, 0).onComplete(task.getTask());
        }

        @Override
        public void requestLocationUpdates(LocationRequestSpec request, StateSource listener) {
            registered++;
        }

        @Override
        public void removeLocationUpdates(StateSource listener) {
            registered--;
        }

        @Override
        public void checkLocationSettings(LocationRequestSpec request, ValueConsumer callback) {
        }

        @Override
        public LocationRequestSpec onCreateLocationRequest() {
            return null;
        }

        @Override
        public MapApiClient onCreateLocationServicesAPI(Context context, ConnectionCallback connectionCallback, ConnectionFailedListener failedListener) {
            return null;
        }

        @Override
        public boolean checkServices() {
            return true;
        }
    }

    private TestProvider provider;

    @Before
    public void setUp() {
        fix.setLatitude(52.5);
        fix.setLongitude(13.4);
        provider = new TestProvider();
        DownloadQueue.locationProvider = provider;
        MessagingServer.handle(TLRPC.TL_messages_editMessage.class, (account, req) -> {
            synchronized (edits) {
                edits.add(req);
            }
            return new TLRPC.TL_updates();
        });
        queue = DownloadQueue.getInstance(0);
        // What the start restored from earlier tests' rows is dropped.
        try {
            drainStorage();
            idle();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        queue.sharingItems.clear();
        queue.sharingIndex.reset();
    }

    @After
    public void tearDown() {
        MessagingServer.reset();
        DownloadQueue.locationProvider = null;
    }

    /**
     * Builds an item whose message sits in the dialog's peer with the text "live " + messageId, so
     * a restore can be checked by content.
     */
    private static DownloadItem item(long dialogId, int messageId, int date, int period) {
        DownloadItem item = new DownloadItem();
        item.dialogId = dialogId;
        item.messageId = messageId;
        item.date = date;
        item.period = period;
        TLRPC.Message message = new TLRPC.TL_message();
        message.id = messageId;
        message.date = date;
        message.peer_id = MessagingServer.peer(dialogId);
        message.message = "live " + messageId;
        item.messageObject = new MessageObject(0, message, false, false);
        return item;
    }

    private static int now() {
        // Unix time in seconds, the same unit as message dates.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Thirty rounds of idling with short sleeps give background threads time to post work back to
     * the main looper.
     */
    private void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void drainStorage() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // Blocks up to 5 seconds until a runnable posted now has run on the storage queue, so work
        // posted there earlier has had its turn.
        queue.getMessagesStorage().getStorageQueue().postRunnable(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void sharingStartsUpdatesAndSendsTheFixToEachSharedMessage() throws Exception {
        // Adding the first item is expected to start updates at once, register once, and take the
        // provider's fix as lastLocation.
        queue.addSharingLocation(item(7, 40, now(), 900));
        // Play services gave the last fix: LocationTaskListener → LocationResultConsumer(0) → onLocation.
        assertEquals(Boolean.TRUE, queue.locationServiceActive);
        assertEquals(1, provider.registered);
        assertEquals(fix, queue.lastLocation);
        // The edit is sent asynchronously, so the looper is idled before the edits are counted.
        idle();
        assertEquals(1, edits.size());
        TLRPC.TL_messages_editMessage edit = edits.get(0);
        assertEquals(40, edit.id);
        assertEquals(16384, edit.flags);
        // A live edit is not marked stopped and carries the fix's coordinates, 52.5 and 13.4.
        assertFalse(edit.media.stopped);
        assertEquals(52.5, edit.media.geo_point.lat, 0);
        assertEquals(13.4, edit.media.geo_point._long, 0);
    }

    @Test
    public void storedItemsAreRestoredWithTheirMessages() throws Exception {
        queue.sharingItems.add(item(7, 40, now(), 900));
        // A period of Integer.MAX_VALUE must survive the round trip like a normal one.
        queue.sharingItems.add(item(8, 41, now(), Integer.MAX_VALUE));
        // Writes the items out; drainStorage then waits for that write before the list is cleared.
        queue.persist(true);
        drainStorage();
        queue.sharingItems.clear();

        // Running LocationSharingTask with 0 is expected to reload both items, each with its
        // message.
        new LocationSharingTask(queue, 0).run();
        idle();
        assertEquals(2, queue.sharingItems.size());
        DownloadItem restored = queue.sharingIndex.get(7L);
        assertEquals(40, restored.messageId);
        assertEquals(900, restored.period);
        assertEquals("live 40", restored.messageObject.messageOwner.message);
        // The restored message still resolves to dialog 7.
        assertEquals(7, MessageObject.getDialogId(restored.messageObject.messageOwner));
    }

    @Test
    public void endedPeriodsAreDroppedAndUpdatesStopWhenNoneIsLeft() {
        // Both items started 1000 s ago, so the 900 s period has run out but Integer.MAX_VALUE has
        // not; only dialog 7's item is dropped, and updates stay on.
        queue.addSharingLocation(item(7, 40, now() - 1000, 900));
        queue.addSharingLocation(item(8, 41, now() - 1000, Integer.MAX_VALUE));
        new LocationSharingTask(queue, 3).run();
        assertEquals(1, queue.sharingItems.size());
        assertNull(queue.sharingIndex.get(7L));
        assertEquals(Boolean.TRUE, queue.locationServiceActive);

        // Shortening the survivor's period to 900 s expires it too, so the check empties the list,
        // turns updates off and unregisters, bringing registered back to 0.
        queue.sharingItems.get(0).period = 900;
        queue.checkSharing(true);
        assertTrue(queue.sharingItems.isEmpty());
        assertEquals(Boolean.FALSE, queue.locationServiceActive);
        assertEquals(0, provider.registered);
    }

    @Test
    public void stoppingAllSendsStoppedLocationsAndClears() throws Exception {
        queue.sharingItems.add(item(7, 40, now(), 900));
        queue.sharingItems.add(item(8, 41, now(), 900));
        List<Integer> posted = new ArrayList<>();
        NotificationCenter.getGlobalInstance().addObserver((id, account, args) -> posted.add(id), 280);
        // Running the task with 9 empties the list at once; one stopped edit per message follows,
        // each with an empty geo point.
        new LocationSharingTask(queue, 9).run();
        assertTrue(queue.sharingItems.isEmpty());
        idle();
        assertEquals(2, edits.size());
        for (TLRPC.TL_messages_editMessage edit : edits) {
            assertTrue(edit.media.stopped);
            assertTrue(edit.media.geo_point instanceof TLRPC.TL_inputGeoPointEmpty);
        }
        // A single 280 notification is posted, not one per item.
        assertEquals(List.of(280), posted);
    }

    @Test
    public void settingsCodesStartStopOrAskTheUser() throws Exception {
        g0_2 client = new g0_2();
        // The client is wrapped for the queue, and the test keeps the inner object so it can read
        // disconnected afterwards.
        queue.locationClient = new TaggedDelegate(client, 0);
        List<Object> asked = new ArrayList<>();
        queue.getNotificationCenter().addObserver((id, account, args) -> asked.add(args[0]), NotificationCenter.locationSettingsResolvable);

        // Results 0 and 1 are handled via the stage queue; afterwards updates are on, and
        // locationSettingsResolvable was posted once with 1 as its first argument.
        new LocationResultConsumer(queue, 1).accept(0);
        new LocationResultConsumer(queue, 1).accept(1);
        idleStage();
        idle();
        assertEquals(Boolean.TRUE, queue.locationServiceActive);
        assertEquals(List.of(1), asked);

        // Result 2 turns updates off and disconnects the client.
        new LocationResultConsumer(queue, 1).accept(2);
        idleStage();
        assertEquals(Boolean.FALSE, queue.locationServiceActive);
        assertTrue(client.disconnected);
    }

    private static void idleStage() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        // The same latch wait as drainStorage, applied to Utilities.stageQueue.
        Utilities.stageQueue.postRunnable(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }
}
