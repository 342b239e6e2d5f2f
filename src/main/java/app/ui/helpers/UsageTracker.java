package app.ui.helpers;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import telemetry.TelemetryClient;

/** Usage telemetry of one API; lastLogTime is when an upload last failed (-1: never). */
public final class UsageTracker {
    public final AtomicLong lastLogTime = new AtomicLong(-1);
    public final TelemetryClient client = new TelemetryClient();
    public final Context context;
    public final int kind;

    public UsageTracker(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
