/*
 * Tests the end of a prepaid stars giveaway. The callback closes the sheet, opens the chat for
 * dialog -77, and shows a visible bulletin whose first line is the launch title and whose text
 * gives the star count with a thousands separator. A LaunchActivity with a plain fragment on top
 * gives the callback somewhere to present the chat.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class PrepaidGiveawayCallbackTest {

    @Test
    public void starsGiveawayOpensThePeersChatAndShowsTheSentBulletinOnceItIsVisible() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        activity.presentFragment(new BaseFragment(new Bundle()) { });
        PrepaidGiveawaySheet sheet = new PrepaidGiveawaySheet(activity);
        sheet.show();
        TL_stories.TL_prepaidStarsGiveaway giveaway = new TL_stories.TL_prepaidStarsGiveaway();

        // Calling a with null completes the flow; the 12345 stars passed here should read as
        // 12,345 in the bulletin.
        new PrepaidGiveawayCallback(-77, 12345, sheet, giveaway, giveaway).a(null);

        assertFalse(sheet.isShowing());
        ChatActivityView chat = (ChatActivityView) LaunchActivity.getLastFragment();
        assertEquals(-77, chat.getDialogId());
        Bulletin bulletin = Bulletin.getVisibleBulletin();
        assertTrue(bulletin.isShowing());
        String text = bulletin.layout.getText().toString();
        assertTrue(text, text.startsWith("Stars giveaway launched\n"));
        assertTrue(text, text.contains("12,345 stars will be shared among the winners."));
    }
}
