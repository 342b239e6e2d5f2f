/*
 * Calls ActiveItemsListener's success and failure callbacks directly. Each list it forwards is
 * recorded in order, so received.get(n) is the nth delivery.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Only the active items (c == 1) reach the callback; a failed query reports an empty list. */
@RunWith(RobolectricTestRunner.class)
public class ActiveItemsListenerTest {
    /**
     * Builds a pa.b_2 with only its c field set.
     */
    private static pa.b_2 item(int c) {
        pa.b_2 item = new pa.b_2();
        item.c = c;
        return item;
    }

    @Test
    public void keepsActiveItemsAndReportsAFailureAsEmpty() {
        List<List> received = new ArrayList<>();
        ActiveItemsListener listener = new ActiveItemsListener(received::add);
        pa.b_2 active = item(1);
        listener.onSuccess(Arrays.asList(item(0), active, item(2)));
        assertEquals(1, received.get(0).size());
        // assertSame shows the forwarded list holds the original item instance and not a copy.
        assertSame(active, received.get(0).get(0));

        // A failure still produces a delivery, the second one, instead of skipping the callback.
        listener.onFailure(new IllegalStateException("unavailable"));
        assertTrue(received.get(1).isEmpty());
    }
}
