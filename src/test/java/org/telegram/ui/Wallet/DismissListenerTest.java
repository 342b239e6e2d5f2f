/*
 * Calls DismissListener.onDismiss directly with a null dialog for two selectors. Selector 0
 * completes a ConfirmSheet only once, and selector 2 gives a WalletScreen2's input the focus
 * again.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class DismissListenerTest {
    @Test
    public void confirmSheetCompletesOnceOverRepeatedDismissals() {
        int[] completions = new int[1];
        ConfirmSheet sheet = new ConfirmSheet(() -> completions[0]++);
        DismissListener listener = new DismissListener(sheet, 0);
        // The second dismissal must not fire the completion again, so the count stays 1.
        listener.onDismiss(null);
        listener.onDismiss(null);
        assertEquals(1, completions[0]);
        assertTrue(sheet.dismissed && sheet.completed);
    }

    @Test
    public void screenInputIsFocusedAgainWhenTheDialogCloses() {
        // The screen is built with no user, and only its inputView matters to selector 2.
        WalletScreen2 screen = new WalletScreen2((TLRPC.User) null);
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        input.setFocusableInTouchMode(true);
        screen.inputView = input;
        new DismissListener(screen, 2).onDismiss(null);
        assertTrue(input.isFocused());
    }
}
