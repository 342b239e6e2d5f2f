/*
 * Holds one MetricsLogger for the process, created when the class loads and returned by every
 * current() call.
 */
package app.ui.helpers;

/** The app session's metrics logger. */
public final class MetricsLoggers {
    private static final MetricsLogger CURRENT = new MetricsLogger();

    private MetricsLoggers() {
    }

    public static MetricsLogger current() {
        return CURRENT;
    }
}
