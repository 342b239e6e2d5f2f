/*
 * Presents a plain BaseFragment, then clicks StarRefClickListener on two shown r2_2 instances for
 * a program whose bot_id is 99. Type 0 opens a StarRefBotFragment for that bot, which keeps the
 * r2_2 it came from. Type 1 opens the bot's ProfileActivity with user_id 99. Both clicks leave
 * their r2_2 no longer showing.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

/** A referral program's sheet opens the bot's program screen or its profile, closing the sheet. */
@RunWith(RobolectricTestRunner.class)
public class StarRefClickListenerTest {

    @Test
    public void opensTheProgramScreenOrTheBotsProfile() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // An anonymous BaseFragment gives the stack a front fragment before either click.
        assertTrue(activity.presentFragment(new BaseFragment() { }));
        TL_payments.starRefProgram program = new TL_payments.starRefProgram();
        program.bot_id = 99;

        r2_2 sheet = new r2_2(activity, null);
        sheet.show();
        new StarRefClickListener(sheet, program, 0).onClick(new View(activity));
        // Dismissing and presenting go through the main looper, so it is idled before anything is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
        StarRefBotFragment screen = (StarRefBotFragment) LaunchActivity.getLastFragment();
        assertEquals(99, screen.botId);
        // The new screen holds the very r2_2 instance it was opened from.
        assertEquals(sheet, screen.sheet);

        r2_2 sheet2 = new r2_2(activity, null);
        sheet2.show();
        new StarRefClickListener(sheet2, program, 1).onClick(new View(activity));
        ShadowLooper.idleMainLooper();
        assertFalse(sheet2.isShowing());
        ProfileActivity profile = (ProfileActivity) LaunchActivity.getLastFragment();
        assertEquals(99, profile.getArguments().getLong("user_id"));
    }
}
