// Stands in for ML Kit's tracing settings (the trace level; 0 = off).
package tracing;

public final class TraceSettings {
    public static int level;

    private TraceSettings() {
    }
}
