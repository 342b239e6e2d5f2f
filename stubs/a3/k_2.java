// Stands in for media3's Loader.Callback (shrunk names): d load completed, l load error (returns the
// action), m load started, x load canceled.
package a3;

import java.io.IOException;

public interface k_2 {
    void d(m_2 loadable, long elapsedRealtimeMs, long loadDurationMs);

    i_2 l(m_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);

    void m(m_2 loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount);

    void x(m_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);
}
