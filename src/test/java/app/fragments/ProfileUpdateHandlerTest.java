/*
 * Drives ProfileUpdateHandler against a SubscriptionScreen shown in a Robolectric LaunchActivity.
 * Handler type 0 takes a bot's full profile and installs its referral program on the screen. Types
 * 1 and 2 take a picked value and change the commission or the duration, refreshing the screen's
 * list rows.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.ui.LaunchActivity;

/** Editing a bot's affiliate program: its profile brings the program, picks change commission and duration. */
@RunWith(RobolectricTestRunner.class)
public class ProfileUpdateHandlerTest {

    @Test
    public void theProfileAndThePicksUpdateTheProgramRows() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        SubscriptionScreen screen = new SubscriptionScreen(new Bundle());
        activity.presentFragment(screen);
        TLRPC.UserFull bot = new TLRPC.UserFull();
        bot.starref_program = new TL_payments.starRefProgram();
        bot.starref_program.commission_permille = 50;
        bot.starref_program.duration_months = 12;

        // The profile result reaches the screen through the main looper, so the looper is idled
        // before checking; 50 per mille shows as 5.0%.
        new ProfileUpdateHandler(screen, 0).onResult(bot);
        ShadowLooper.idleMainLooper();
        assertSame(bot.starref_program, screen.program);
        assertEquals("5.0%", screen.listView.listAdapter.items.get(0).text.toString());

        // 125 per mille reads as 12.5%, and unlike the profile result this pick shows without
        // idling the looper.
        new ProfileUpdateHandler(screen, 1).onResult(125);
        assertEquals(125, screen.program.commission_permille);
        assertEquals("12.5%", screen.listView.listAdapter.items.get(0).text.toString());

        // Picked value 1 is stored as a duration of 3 months, which the second row shows as 3.
        new ProfileUpdateHandler(screen, 2).onResult(1);
        assertEquals(3, screen.program.duration_months);
        assertEquals("3", screen.listView.listAdapter.items.get(1).text.toString());
    }
}
