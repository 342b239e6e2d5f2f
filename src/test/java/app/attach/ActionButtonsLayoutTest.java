/*
 * Checks that ActionButtonsLayout builds each button only the first time its slot is shown and
 * then applies state stored before that. It also checks that visible buttons stack upward in fixed
 * steps and that clicks and long clicks report the slot index.
 */
package app.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import app.buttons.ActionButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ActionButtonsLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void buttonsAreBuiltOnFirstShowAndStackUpwardWithStoredState() {
        ActionButtonsLayout layout = new ActionButtonsLayout(context, null, null, null);
        // State set before a button exists is kept and applied when it is built.
        layout.setCount(2, 5, false);
        layout.setItemVisible(3, false, false);
        // Hiding slot 3 does not build its button, because slots stay null until they are first
        // shown.
        assertNull(layout.slots[3]);

        layout.setItemVisible(0, true, false);
        layout.setItemVisible(2, true, false);
        // Showing slots 0 and 2 builds their buttons, and the count of 5 set earlier for slot 2
        // now appears on its badge.
        ActionButtonView attach = (ActionButtonView) layout.slots[0].b;
        ActionButtonView mentions = (ActionButtonView) layout.slots[2].b;
        assertEquals(View.VISIBLE, attach.getVisibility());
        assertEquals(5, mentions.count);
        assertEquals(View.VISIBLE, mentions.badgeView.getVisibility());
        assertEquals("Go to next mention", mentions.getContentDescription().toString());
        // Slot 0 stays in place; slot 2 sits one 44 + 10 dp step above it.
        assertEquals(0f, attach.getTranslationY(), 0f);
        assertEquals(-(AndroidUtilities.dp(44) + AndroidUtilities.dp(10)), mentions.getTranslationY(), 0.01f);

        // Once slot 0 is hidden, slot 2 drops to offset 0. Slot 1 was never shown, and a hidden or
        // unbuilt slot takes no step.
        layout.setItemVisible(0, false, false);
        assertEquals(View.GONE, attach.getVisibility());
        assertEquals(0f, mentions.getTranslationY(), 0f);
    }

    @Test
    public void tapsAndLongPressesReportTheSlot() {
        ActionButtonsLayout layout = new ActionButtonsLayout(context, null, null, null);
        int[] tapped = {-1};
        int[] pressed = {-1};
        // The casts select the layout's own listener types, whose callbacks receive the slot id.
        layout.setOnClickListener((OnActionClickListener) id -> tapped[0] = id);
        layout.setOnLongClickListener((OnActionLongClickListener) id -> {
            pressed[0] = id;
            return true;
        });
        layout.setItemVisible(6, true, false);
        View button = (View) layout.slots[6].b;
        button.performClick();
        // performLongClick returns true because the listener returned true.
        assertTrue(button.performLongClick());
        assertEquals(6, tapped[0]);
        assertEquals(6, pressed[0]);
    }
}
