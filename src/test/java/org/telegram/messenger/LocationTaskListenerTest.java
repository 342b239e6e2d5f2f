/*
 * Checks LocationTaskListener in two modes. Mode 0 passes a completed location task's result to
 * the consumer; mode 1 turns the outcome of a settings check into an integer code, or into
 * nothing. Every result goes through values::add into one list, so the final assertion fixes both
 * the values and their order.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.location.Location;

import com.google.android.gms.common.api.f_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationTaskListenerTest {

    @Test
    public void forwardsTheFixAndMapsTheSettingsCheckToItsCode() {
        List<Object> values = new ArrayList<>();
        // The provider name plays no part; only the object's identity is checked, with assertSame.
        Location fix = new Location("fused");
        TaskCompletionSource<Location> last = new TaskCompletionSource<>();
        last.setResult(fix);
        new LocationTaskListener(values::add, 0).onComplete(last.getTask());
        assertSame(fix, values.get(0));

        // Each status builds one task, in array order. Status 0 completes with a null result, and
        // any other status fails with an f_2 carrying that status, so the list below follows this
        // order.
        int[] statuses = {0, 6, 8502, 7};
        for (int status : statuses) {
            TaskCompletionSource<Object> check = new TaskCompletionSource<>();
            if (status == 0) {
                check.setResult(null);
            } else {
                check.setException(new f_2(status));
            }
            new LocationTaskListener(values::add, 1).onComplete(check.getTask());
        }
        // Success 0, resolution required 1, settings unavailable 2; other failures give nothing.
        assertEquals(List.of(fix, 0, 1, 2), values);
    }
}
