// Stands in for ML Kit's tracing initialisation check.
package tracing;

public final class TraceGuard {
    private TraceGuard() {
    }

    public static void ensureReady() {
    }
}
