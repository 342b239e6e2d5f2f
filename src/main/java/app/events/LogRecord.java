package app.events;

import app.ui.helpers.LogEvent;

/** A finished log event, ready to send. */
public final class LogRecord {
    public final LogEvent event;

    public LogRecord(LogEvent event) {
        this.event = event;
    }
}
