/*
 * Checks that a DismissibleCheck over a ConnectButton answers true until the button's blocking
 * flag is set, and false after that.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bridge2.ConnectButton;

@RunWith(RobolectricTestRunner.class)
public class DismissibleCheckTest {
    @Test
    public void allowsOnlyWhileTheButtonIsNotBlocking() {
        ConnectButton button = new ConnectButton(RuntimeEnvironment.getApplication(), null, true);
        DismissibleCheck check = new DismissibleCheck(button);
        assertTrue(check.y());
        // Only this flag changes between the two asks, so the answer follows the button's current
        // state.
        button.blocking = true;
        assertFalse(check.y());
    }
}
