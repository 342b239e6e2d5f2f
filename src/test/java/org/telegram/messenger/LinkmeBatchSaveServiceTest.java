package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkmeBatchSaveServiceTest {

    @Test
    public void startsEachBatchOnceAndTheCancelActionCancelsAll() {
        List<String> calls = new ArrayList<>();
        int id = LinkmeBatchSaveService.startTask(0, 3, code -> calls.add("start " + code), code -> calls.add("cancel " + code));
        assertTrue(id > 0);
        assertEquals(3, PendingSaveRegistry.pending.get(id).count);
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        LinkmeBatchSaveService service = Robolectric.buildService(LinkmeBatchSaveService.class, started).create().startCommand(0, 1).get();
        service.onStartCommand(started, 0, 2);
        assertEquals(List.of("start 0"), calls);

        service.onStartCommand(new Intent(service, LinkmeBatchSaveService.class).setAction("cancel"), 0, 3);
        assertEquals(List.of("start 0", "cancel 0"), calls);
        // Destroying the service drops the batches it ran.
        service.onDestroy();
        assertTrue(LinkmeBatchSaveService.tasks.isEmpty());
        assertTrue(PendingSaveRegistry.pending.isEmpty());
    }
}
