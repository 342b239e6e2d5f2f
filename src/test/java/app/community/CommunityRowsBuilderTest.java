package app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.LaunchActivity;

import server.MessagingServer;

/** The community screen's rows on the server's sample community 1 (pin row, requests, member sections), and taps on them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityRowsBuilderTest {

    @org.junit.Before
    public void setUp() {
        // Earlier tests in this JVM may have changed the shared sample community: start from the server's own state.
        MessagingServer.reset();
        MessagesController.getInstance(0).loadDialogs();
        MessagesController.getInstance(0).loadFullChat(1, null, 0);
    }

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String dump(ArrayList<ItemHolder> items) {
        StringBuilder out = new StringBuilder();
        for (ItemHolder item : items) {
            out.append(item.id).append(':').append(item.text != null ? item.text : item.title).append('|');
        }
        return out.toString();
    }

    @Test
    public void communityScreenListsThePinRowAndTheMemberSections() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        await(() -> MessagesController.getInstance(0).getChat(1) != null);
        Bundle args = new Bundle();
        args.putLong("community_id", 1);
        CommunityActivity parent = new CommunityActivity(args);
        assertTrue(activity.presentFragment(parent));
        CommunitySheet sheet = new CommunitySheet(parent, 1);
        sheet.show();
        await(() -> dump(sheet.communityScreen.adapter.items).contains("21:Your chats|")
                && dump(sheet.communityScreen.adapter.items).contains("100:Link requests|"));
        // Pin row, its note, the requests summary (all loaded: its plain title), then the one section
        // the linked channel's status puts it in.
        String rows = dump(sheet.communityScreen.adapter.items);
        assertTrue(rows, rows.startsWith("99:null|0:null|101:Pin to top|2:Keep this community above your other chats.|100:Link requests|5:null|"
                + "21:Your chats|0:Linked channel|"));
        ItemHolder requests = sheet.communityScreen.adapter.items.get(4);
        assertEquals(0xFF1387E1, (int) (requests.colors >>> 32));
        assertEquals(0xFF1CA5ED, (int) requests.colors);

        // CommunityRowListener: the pin row toggles pinning; a member the account is in opens its chat.
        CommunityRowListener listener = new CommunityRowListener(sheet, 3);
        listener.onRowAction(sheet.communityScreen.adapter.items.get(2), null, 0, null, null);
        assertTrue(sheet.isPinned);
        await(() -> MessagingServer.isPinned(0, -1));
        listener.onRowAction(sheet.communityScreen.adapter.items.get(7), null, 0, null, null);
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertTrue(LaunchActivity.getSafeLastFragment() instanceof org.telegram.ui.ChatActivityView);
        assertEquals("Linked channel", ((org.telegram.ui.ChatActivityView) LaunchActivity.getSafeLastFragment()).currentChat.title);
    }
}
