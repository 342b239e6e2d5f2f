/*
 * Feeds sticker-set install answers to StickerSetResponseDelegate and checks its effects on the
 * controller and on a container view. A success records archived set ids and adds exactly one text
 * view, and an error adds none. The getAllStickers handler answers the reload with an empty list,
 * and idle runs posted main-looper work over about 300 ms.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

/** A sticker-set install answer: archived sets marked, the list reloaded, the result shown once. */
@RunWith(RobolectricTestRunner.class)
public class StickerSetInstallTaskTest {

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * Runs the main looper 30 times with 10 ms sleeps between, so work posted from other threads,
     * such as the reload answer, has time to reach the looper and run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theResultIsShownOnceAfterTheReloadAndArchivedSetsAreMarked() throws Exception {
        MessagingServer.handle(TLRPC.TL_messages_getAllStickers.class, (account, req) -> new TLRPC.TL_messages_allStickers());
        MediaDataController controller = MediaDataController.getInstance(0);
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        TLRPC.StickerSet set = new TLRPC.StickerSet();
        set.id = 77;
        set.title = "Cats";
        // An archive result naming set 78, which must end up in the controller's archivedSetIds.
        TLRPC.TL_messages_stickerSetInstallResultArchive archive = new TLRPC.TL_messages_stickerSetInstallResultArchive();
        TLRPC.StickerSetCovered covered = new TLRPC.StickerSetCovered();
        covered.set = new TLRPC.StickerSet();
        covered.set.id = 78;
        archive.sets.add(covered);

        // run receives the answer and the error; here the answer is the archive and there is no
        // error.
        new StickerSetResponseDelegate(controller, set, null, false, 0, true, container, container.getContext(), null, null).run(archive, null);
        idle();
        assertTrue(controller.archivedSetIds.contains(78L));
        assertEquals(1, container.getChildCount());
        // The set's title is placed into the added-to-stickers text.
        assertEquals("Cats added to your stickers.", ((TextView) container.getChildAt(0)).getText().toString());

        // The fallback after a second finds the shared flag set and shows nothing more.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void anErrorShowsNothing() throws Exception {
        MessagingServer.handle(TLRPC.TL_messages_getAllStickers.class, (account, req) -> new TLRPC.TL_messages_allStickers());
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        new StickerSetResponseDelegate(MediaDataController.getInstance(0), new TLRPC.StickerSet(), null, false, 0, true, container, container.getContext(), null, null)
                .run(null, new TLRPC.TL_error(400, "STICKERSET_INVALID"));
        idle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, container.getChildCount());
    }
}
