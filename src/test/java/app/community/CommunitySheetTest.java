/*
 * Drives a full LaunchActivity under Robolectric against the test messaging server and opens the
 * community sheet for community 1 on top of a CommunityActivity. It checks four things: the member
 * list fills once the server answers, typing in the members search field filters that list, the
 * name search field passes its query and community id to the header search view, and action 2
 * closes the sheet and pushes CommunityInfoFragment. Server state persists between tests, so
 * tearDown resets it after each one.
 */
package app.community;

import static org.junit.Assert.assertEquals;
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
import org.telegram.ui.LaunchActivity;

import server.MessagingServer;

/** The community sheet on the server's sample community 1: its members, their search, the info link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunitySheetTest {

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * Polls up to 400 times, sleeping 5 ms and draining the main looper on each pass, so that
     * server answers posted to the main thread get delivered. If the condition still fails after
     * about two seconds, the final assertTrue fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void listsAndFiltersTheMembersAndOpensTheInfoScreen() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The sheet reads the community from account 0's controller, so the test waits until the
        // server's data has put chat 1 into the cache.
        await(() -> MessagesController.getInstance(0).getChat(1) != null);
        Bundle args = new Bundle();
        args.putLong("community_id", 1);
        CommunityActivity parent = new CommunityActivity(args);
        assertTrue(activity.presentFragment(parent));
        CommunitySheet sheet = new CommunitySheet(parent, 1);
        sheet.show();
        // The members come with the community's full info.
        await(() -> sheet.membersPanel.adapter.items.size() == 1);
        assertEquals("Linked channel", sheet.membersPanel.adapter.items.get(0).text.toString());

        // No await follows the typing, so the filter must update the adapter synchronously; a
        // query that matches nothing leaves the list empty.
        sheet.membersSearchField.input.setText("nothing like it");
        assertEquals("nothing like it", sheet.membersQuery);
        assertTrue(sheet.membersPanel.adapter.items.isEmpty());
        // "LINKED" still matches the "Linked channel" row, which shows the member filter ignores
        // case.
        sheet.membersSearchField.input.setText("LINKED");
        assertEquals(1, sheet.membersPanel.adapter.items.size());

        sheet.nameSearchField.input.setText("news");
        assertEquals("news", sheet.headerSearchView.query);
        assertEquals(1, sheet.headerSearchView.communityId);

        new CommunityActionRunnable(sheet, 2).run();
        // The close and the navigation are posted to the main looper, so it is drained before the
        // sheet state and the top fragment are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        assertTrue(LaunchActivity.getSafeLastFragment() instanceof CommunityInfoFragment);
    }
}
