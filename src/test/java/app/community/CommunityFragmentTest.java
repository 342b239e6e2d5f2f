/*
 * Tests linking a chat to a community through CommunityFragment and ChatSelectCallback, against
 * the fake server's sample community 1, which starts with one linked peer. open loads that
 * community's full info, waits for the single linked peer, then presents the screen for chat 9102.
 * One test picks community 1 and expects 9102 to become its second member and the screen to close.
 * Another makes linkPeer fail and expects membership to stay at one, the screen to stay and an
 * error bulletin to show. The last links from CommunityChatsFragment.
 */
package app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import java.util.concurrent.atomic.AtomicReference;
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
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.LaunchActivity;

import server.MessagingServer;

/** Linking a chat to a community: the communities list, the pick, the link request and its answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityFragmentTest {

    @After
    public void tearDown() {
        // Restores the sample community, so each test starts again with exactly one member.
        MessagingServer.reset();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 5 ms apart, idling the main looper each time; on timeout it
        // simply returns.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }

    private static CommunityFragment open(LaunchActivity activity) throws InterruptedException {
        MessagesController controller = MessagesController.getInstance(0);
        // loadFullChat answers asynchronously. The wait requires the chat, its full info and
        // exactly one linked peer, the server's starting state.
        controller.loadFullChat(1, null, 0);
        await(() -> controller.getChat(1) != null && controller.getChatFull(1) != null && controller.getChatFull(1).linked_peers.size() == 1);
        Bundle args = new Bundle();
        args.putLong("chat_id", 9102);
        CommunityFragment screen = new CommunityFragment(args);
        assertTrue(activity.presentFragment(screen));
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void listsTheCommunitiesAndLinksThePickedOne() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        CommunityFragment screen = open(activity);

        // header, create button, spacer, section title, then the sample community with its one member
        java.util.ArrayList<ItemHolder> items = screen.listView.listAdapter.items;
        // Five rows: header, create button (id 1), spacer, section title, and the sample community
        // at index 4.
        assertEquals(5, items.size());
        assertEquals(1, items.get(1).id);
        ItemHolder row = items.get(4);
        assertEquals("Sample community", row.text.toString());
        // The subtitle counts the community's single linked chat.
        assertEquals("1 chat", row.subtitle.toString());

        // The click opens an AlertDialog, taken below from Robolectric's record of the latest
        // shown dialog.
        CommunityFragment.handleItemClick(screen, row);
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Picking community 1 sets the screen's dialogId to -1 and takes on the community's title.
        new ChatSelectCallback(screen, dialog, 9102, true, 0).run(1);
        assertEquals(-1, screen.dialogId);
        assertEquals("Sample community", screen.chat.title);
        // Linking is done on the server asynchronously; its member list grows from one to two,
        // with channel 9102 second.
        await(() -> MessagingServer.getMembers(1).size() == 2);
        assertEquals(9102, MessagingServer.getMembers(1).get(1).peer.channel_id);
        // Once the link succeeds the screen is replaced or closed.
        await(() -> LaunchActivity.getSafeLastFragment() != screen);
        assertTrue(LaunchActivity.getSafeLastFragment() != screen);
    }

    @Test
    public void aFailedLinkShowsTheErrorAndNothingIsPickedForZero() throws Exception {
        // Starts false, so the wait below holds until the linkPeer handler has run.
        AtomicReference<Boolean> asked = new AtomicReference<>(false);
        MessagingServer.handle(TL_communities.linkPeer.class, (account, req) -> {
            asked.set(true);
            // Every link attempt fails with 400, so no member can be added.
            throw new MessagingServer.Failure(400, "CHANNELS_TOO_MUCH");
        });
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        CommunityFragment screen = open(activity);

        AlertDialog dialog = new AlertDialog(0, activity, null);
        // Running with id 0 picks nothing: dialogId stays 0.
        new ChatSelectCallback(screen, dialog, 9102, true, 0).run(0);
        assertEquals(0, screen.dialogId);

        new ChatSelectCallback(screen, dialog, 9102, true, 0).run(1);
        await(asked::get);
        // Lets the failure answer reach the main thread before checking the screen, the members
        // and the bulletin.
        ShadowLooper.idleMainLooper();
        // Membership stays at the single starting member.
        assertEquals(1, MessagingServer.getMembers(1).size());
        assertTrue(LaunchActivity.getSafeLastFragment() == screen);
        assertNotNull(org.telegram.ui.Components.Bulletin.getVisibleBulletin());
    }

    @Test
    public void aChatPickedInTheChatsScreenIsLinked() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Waits until the start has loaded chat 9102, which the callback then links.
        await(() -> MessagesController.getInstance(0).getChat(9102) != null);
        Bundle args = new Bundle();
        args.putLong("community_id", 1);
        CommunityChatsFragment screen = new CommunityChatsFragment(args);
        assertTrue(activity.presentFragment(screen));
        // Here the callback is built with community 1 and the last argument 1, and it is run with
        // the chat id 9102 rather than a community id.
        new ChatSelectCallback(screen, new AlertDialog(0, activity, null), 1, false, 1).run(9102);
        await(() -> MessagingServer.getMembers(1).size() == 2);
        // After linking, this screen's view is still visible.
        assertEquals(View.VISIBLE, screen.fragmentView.getVisibility());
    }
}
