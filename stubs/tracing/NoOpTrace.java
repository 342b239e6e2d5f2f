// Stands in for ML Kit's no-op trace section, used when tracing is off.
package tracing;

public final class NoOpTrace extends TraceSection {
    public static final NoOpTrace INSTANCE = new NoOpTrace();

    private NoOpTrace() {
        super("");
    }

    @Override
    public void begin() {
    }

    @Override
    public void close() {
    }
}
