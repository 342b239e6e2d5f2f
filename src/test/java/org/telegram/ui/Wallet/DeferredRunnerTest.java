/*
 * Checks that DeferredRunner with selector 1 runs a PendingRow's pendingAction once per value. An
 * action that installs a new one while running leaves the new one for the next run, and a third
 * run finds nothing left.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeferredRunnerTest {
    /** A row's pending action runs once; one it sets while running is kept for the next time. */
    @Test
    public void pendingActionRunsOnceAndKeepsTheOneItSets() {
        PendingRow row = new PendingRow(new View(RuntimeEnvironment.getApplication()));
        // runs[0] counts the first action and runs[1] counts the one it installs.
        int[] runs = new int[2];
        Runnable next = () -> runs[1]++;
        row.pendingAction = () -> {
            runs[0]++;
            row.pendingAction = next;
        };
        DeferredRunner runner = new DeferredRunner(row, 1);
        runner.run();
        assertSame(next, row.pendingAction);
        runner.run();
        runner.run();
        assertEquals(1, runs[0]);
        assertEquals(1, runs[1]);
    }
}
