package logging;

import org.telegram.messenger.FileLog;

/**
 * Debug lines built from a message and a suffix.
 */
public final class DebugLog {
    public static void log(StringBuilder message, String suffix) {
        FileLog.d(message.append(suffix).toString());
    }
}
