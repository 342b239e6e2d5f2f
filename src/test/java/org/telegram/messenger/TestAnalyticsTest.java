package org.telegram.messenger;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Test-analytics wind-down: stored states that may not go on collecting or deleting are stopped. */
@RunWith(RobolectricTestRunner.class)
public class TestAnalyticsTest {

    private static TestAnalytics load(String json) throws Exception {
        ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        File data = new File(app.getNoBackupFilesDir(), "rove_test_analytics_v2.json");
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return new TestAnalytics(app);
    }

    @Test
    public void collectingWithoutConsentAndAStalePendingDeleteStop() throws Exception {
        // COLLECTING with no enabled=true file
        assertEquals(5, load("{\"mode\":\"COLLECTING\",\"installation\":\"0123456789abcdef0123456789abcdef\"}").state.state);
        // DELETE_PENDING recorded in another boot is not trusted and never retried
        TestAnalytics pending = load("{\"mode\":\"DELETE_PENDING\",\"pendingId\":\"x\",\"pendingElapsed\":0,\"pendingBoot\":99,\"deleteAttempts\":3}");
        assertEquals(5, pending.state.state);
        assertEquals(0, pending.state.failureCount);
        assertEquals(null, pending.state.activeToken);
    }
}
