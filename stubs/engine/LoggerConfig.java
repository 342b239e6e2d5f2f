// Stands in for ML Kit's translate logger configuration: the event logger (its installation-id task fails, as
// Firebase installations are not on this device, so events carry the raw id) and the usage telemetry.
package engine;

import app.logging.LogClient;
import app.ui.helpers.UsageTracker;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.telegram.messenger.ApplicationLoader;

public final class LoggerConfig {
    public final LogClient eventSink = new LogClient(noInstallationId(), "");
    public final UsageTracker sdkInfo = new UsageTracker(ApplicationLoader.applicationContext, 0);

    private static com.google.android.gms.tasks.Task<String> noInstallationId() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setException(new IllegalStateException("Firebase installations are not available"));
        return source.getTask();
    }
}
