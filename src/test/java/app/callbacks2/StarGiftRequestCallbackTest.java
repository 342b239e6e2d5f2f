/*
 * StarGiftRequestCallback is built in two shapes and answered through run(response, error). Built
 * from a gift sheet, it applies the returned updates, closes the progress dialog, runs the gift
 * action with the dialog id and shows the given text, or on error shows the error instead. Built
 * from MessagesController, it runs its follow-up one second after success and passes an error to
 * the error callback when one is given. Main-looper tasks are run by hand, and idleFor advances
 * the paused clock for the delayed ones.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.Bulletin;

/** The answers StarGiftRequestCallback routes: gift requests from the gift sheet and group admin changes. */
@RunWith(RobolectricTestRunner.class)
public class StarGiftRequestCallbackTest {

    @After
    public void tearDown() {
        // Hidden so that each test's bulletin check reads only its own bulletin.
        if (Bulletin.getVisibleBulletin() != null) {
            Bulletin.getVisibleBulletin().hide();
        }
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void acceptedGiftRequestAppliesUpdatesRunsTheActionAndTellsTheUser() {
        ChatPreviewFragment sheet = new ChatPreviewFragment(RuntimeEnvironment.getApplication(), 0, null);
        AlertDialog progress = new AlertDialog(RuntimeEnvironment.getApplication(), 3);
        progress.show();
        TL_stars.TL_starGiftUnique gift = new TL_stars.TL_starGiftUnique();
        List<Long> done = new ArrayList<>();
        TLRPC.Updates updates = new TLRPC.Updates();
        TLRPC.User user = new TLRPC.TL_user();
        user.id = 5150;
        // Putting a user into the updates lets the test check that run stores the updates' users
        // in the controller.
        updates.users.add(user);

        // The action receives the gift and the dialog id 99 as a Long.
        new StarGiftRequestCallback(sheet, (g, did) -> {
            assertSame(gift, g);
            done.add(did);
        }, progress, gift, 99, "Gift sent").run(updates, null);
        // Runs anything posted to the main looper before the checks.
        idle();
        assertEquals(List.of(99L), done);
        assertFalse(progress.isShowing());
        assertNotNull(MessagesController.getInstance(0).getUser(5150));
        assertEquals("Gift sent", Bulletin.getVisibleBulletin().layout.getText().toString());

        // An error is shown instead, and the action does not run.
        new StarGiftRequestCallback(sheet, (g, did) -> done.add(did), null, gift, 98, "Gift sent")
                .run(null, new TLRPC.TL_error(400, "STARGIFT_TRANSFER_TOO_EARLY"));
        idle();
        // Still 1, because the action for dialog 98 did not run.
        assertEquals(1, done.size());
        assertEquals("STARGIFT_TRANSFER_TOO_EARLY", Bulletin.getVisibleBulletin().layout.getText().toString());
    }

    @Test
    public void adminChangeFollowUpRunsASecondLaterAndErrorsReachTheCallback() {
        MessagesController controller = MessagesController.getInstance(0);
        boolean[] done = new boolean[1];
        new StarGiftRequestCallback(controller, 7, () -> done[0] = true, null, new TLRPC.TL_messages_editChatAdmin(), null)
                .run(new TLRPC.Updates(), null);
        // Nothing has run yet, because the follow-up is delayed.
        idle();
        assertFalse(done[0]);
        // Advancing the clock by 1000 ms releases the follow-up.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(done[0]);

        List<String> errors = new ArrayList<>();
        // The error reaches the callback, which records its text.
        new StarGiftRequestCallback(controller, 7, () -> done[0] = false, null, new TLRPC.TL_messages_editChatAdmin(),
                error -> errors.add(error.text)).run(null, new TLRPC.TL_error(400, "USER_NOT_PARTICIPANT"));
        // Without a callback the error is only shown.
        new StarGiftRequestCallback(controller, 7, () -> done[0] = false, null, new TLRPC.TL_messages_editChatAdmin(), null)
                .run(null, new TLRPC.TL_error(400, "CHAT_ADMIN_REQUIRED"));
        // Runs both error cases' posted work; neither follow-up sets done back to false.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(List.of("USER_NOT_PARTICIPANT"), errors);
        assertTrue(done[0]);
    }
}
