/*
 * Tests VisibilityState under metric policies 1 and 2, which are chosen by the constructor
 * argument; 3 is refused. Each case sets fields directly, calls reset() and checks which fields
 * survive.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VisibilityStateTest {

    @Test
    public void resetDropsTheRunButOnlyContinuousKeepsCountedTime() {
        VisibilityState plain = new VisibilityState(1);
        plain.lastVisibleAt = 500;
        plain.lastSampleAt = 500;
        plain.visibleMillis = 500;
        // Under policy 1, reset sets lastVisibleAt to -1 and visibleMillis to 0 but leaves
        // lastSampleAt at 500.
        plain.reset();
        assertFalse(plain.continuous);
        assertEquals(-1, plain.lastVisibleAt);
        assertEquals(0, plain.visibleMillis);
        assertEquals(500, plain.lastSampleAt);

        VisibilityState continuous = new VisibilityState(2);
        continuous.lastVisibleAt = 500;
        continuous.visibleMillis = 750;
        continuous.completed = true;
        // Policy 2 sets continuous, and reset keeps the counted 750 ms and completed; only
        // lastVisibleAt goes back to -1.
        continuous.reset();
        assertTrue(continuous.continuous);
        assertEquals(-1, continuous.lastVisibleAt);
        assertEquals(750, continuous.visibleMillis);
        assertTrue(continuous.completed);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownMetricPolicyIsRefused() {
        new VisibilityState(3);
    }
}
