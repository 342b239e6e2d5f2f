/*
 * Tests pinning community 1, whose dialog id is -1, from a CommunitySheet. The pin must reach the
 * fake server, show as checked in a newly opened sheet, and be restored from the server when
 * dialogs are reloaded over a locally unpinned copy. tearDown resets the server and reloads
 * dialogs until the local pin is gone, so it does not carry into other tests sharing the
 * controller.
 */
package app.community;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.LaunchActivity;

import server.MessagingServer;

/** Pinning the sample community from its sheet: the pin is kept locally and comes back from the server's dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityPinTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 polls 5 ms apart; unlike a silent wait, it asserts at the end, so a timeout
        // fails right here.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean pinnedLocally() {
        // A dialog that is not held counts as not pinned.
        TLRPC.Dialog dialog = MessagesController.getInstance(0).getDialog(-1);
        return dialog != null && dialog.pinned;
    }

    private static ItemHolder pinRow(CommunitySheet sheet) throws InterruptedException {
        // Row 101 is the pin row; it appears only once the sheet has built its rows, so the lookup
        // waits first.
        await(() -> sheet.communityScreen.adapter.items.stream().anyMatch(item -> item.id == 101));
        // get() cannot fail here, because the wait above asserted the row is present.
        return sheet.communityScreen.adapter.items.stream().filter(item -> item.id == 101).findFirst().get();
    }

    @After
    public void tearDown() throws Exception {
        MessagingServer.reset();
        MessagesController.getInstance(0).loadDialogs();
        // Reloading dialogs from the freshly reset server brings back the unpinned state locally.
        await(() -> !pinnedLocally());
    }

    @Test
    public void pinFromTheSheetShowsAgainOnReopenAndAfterReloadingDialogs() throws Exception {
        // Resets at the start as well, since an earlier test in the same JVM may have left the
        // community pinned.
        MessagingServer.reset();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MessagesController controller = MessagesController.getInstance(0);
        controller.loadDialogs();
        // Needs the dialog held and still unpinned before pinning, so the later checks show a
        // change.
        await(() -> controller.getDialog(-1) != null && !pinnedLocally());
        Bundle args = new Bundle();
        args.putLong("community_id", 1);
        CommunityActivity parent = new CommunityActivity(args);
        assertTrue(activity.presentFragment(parent));

        CommunitySheet sheet = new CommunitySheet(parent, 1);
        sheet.show();
        ItemHolder row = pinRow(sheet);
        assertFalse(row.checked);
        // The pin row's action goes to the server asynchronously, hence the wait on the server's
        // pinned state.
        new CommunityRowListener(sheet, 3).onRowAction(row, null, 2, null, null);
        await(() -> MessagingServer.isPinned(0, -1));
        sheet.dismiss();

        // A new sheet must read the pin again and show the row checked.
        CommunitySheet reopened = new CommunitySheet(parent, 1);
        reopened.show();
        assertTrue(pinRow(reopened).checked);
        reopened.dismiss();

        // A dialog held unpinned here takes the server's pin from a fresh load.
        TLRPC.Dialog stale = new TLRPC.Dialog();
        stale.id = -1;
        // Overwrites the held dialog with an unpinned one, so only the fresh load below can pin it
        // again.
        controller.putDialog(stale);
        controller.loadDialogs();
        await(CommunityPinTest::pinnedLocally);
    }
}
