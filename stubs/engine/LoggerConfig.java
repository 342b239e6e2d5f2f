// Stands in for ML Kit's translate logger configuration.
package engine;

import sdk.SdkInfo;
import telemetry.EventSink;

public final class LoggerConfig {
    public final EventSink eventSink = new EventSink();
    public final SdkInfo sdkInfo = new SdkInfo();
}
