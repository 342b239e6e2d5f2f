/*
 * Checks that InsetsListener treats a keyboard height of dp(20) or less as no keyboard. On each
 * size change it makes the holder apply its stored insets again.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
public class InsetsListenerTest {
    @Test
    public void smallKeyboardCountsAsNoneAndInsetsAreReapplied() {
        int[] applied = new int[2];
        InsetsHolder holder = new InsetsHolder() {
            @Override
            public void onInsets(int left, int top, int right, int bottom) {
                super.onInsets(left, top, right, bottom);
                applied[0]++;
                applied[1] = keyboardHeight;
            }
        };
        // Stores the insets first; the listener's reapply is expected to reuse them, so insetTop
        // stays 2.
        holder.onInsets(1, 2, 3, 4);
        InsetsListener listener = new InsetsListener(holder);
        // Exactly dp(20) still counts as no keyboard, so the height recorded is 0; one pixel more
        // is kept as it is.
        listener.onKeyboardSizeChanged(AndroidUtilities.dp(20.0f), true);
        assertEquals(0, applied[1]);
        int big = AndroidUtilities.dp(20.0f) + 1;
        listener.onKeyboardSizeChanged(big, true);
        assertEquals(big, applied[1]);
        // Three applies: the direct call plus one for each of the two keyboard changes.
        assertEquals(3, applied[0]);
        assertEquals(2, holder.insetTop);
    }
}
