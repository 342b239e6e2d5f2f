/*
 * Runs RequestResultHandler with a response and an error, as a request callback would, and checks
 * that the outcome reaches the SubscriptionScreen through the main looper. Type 0 replaces the
 * shown program, while type 1 removes the screen from the front of the fragment stack.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.ui.LaunchActivity;

/** Referral-program request answers reach the program screen on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class RequestResultHandlerTest {

    @Test
    public void aChangedProgramIsShownAndAnEndedOneClosesTheScreen() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        SubscriptionScreen screen = new SubscriptionScreen(new Bundle());
        assertTrue(activity.presentFragment(screen));
        // Idling lets the presentation settle, so the screen is the front fragment before any
        // result arrives.
        ShadowLooper.idleMainLooper();

        TL_payments.starRefProgram program = new TL_payments.starRefProgram();
        program.commission_permille = 125;
        // With a null error the program is installed as given and the first row is refreshed, so
        // 125 per mille becomes 12.5%.
        new RequestResultHandler(screen, null, 0).run(program, null);
        ShadowLooper.idleMainLooper();
        assertSame(program, screen.program);
        assertEquals("12.5%", screen.listView.listAdapter.items.get(0).text.toString());

        // An error changes nothing; an answer to the other request (ending the program) closes the screen.
        new RequestResultHandler(screen, null, 0).run(null, new TLRPC.TL_error(400, "STARREF_INVALID"));
        ShadowLooper.idleMainLooper();
        assertSame(screen, LaunchActivity.getSafeLastFragment());
        // TL_boolTrue is the successful answer handed to the type 1 handler, with no error.
        new RequestResultHandler(screen, null, 1).run(new TLRPC.TL_boolTrue(), null);
        ShadowLooper.idleMainLooper();
        assertNotSame(screen, LaunchActivity.getSafeLastFragment());
    }
}
