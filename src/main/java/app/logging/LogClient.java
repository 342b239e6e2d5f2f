package app.logging;

import app.ui.helpers.MetricsLogger;

import com.google.android.gms.tasks.Task;

/**
 * The logger of on-device translate events: idTask resolves the installation id sent with each
 * event; rawId is used while it is not known yet.
 */
public class LogClient extends MetricsLogger {
    public final Task idTask;
    public final String rawId;

    public LogClient(Task idTask, String rawId) {
        this.idTask = idTask;
        this.rawId = rawId;
    }
}
