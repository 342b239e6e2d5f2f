/*
 * Runnable that passes one event, its name and tag to MetricsLogger.send; kind chooses how the
 * event is unwrapped.
 */
package app.ui.helpers;

import app.pages.EventWrapper;

/** Sends one log event off the caller's thread; kind 0 goes through a MetricsLogger. */
public final class TranslateTask implements Runnable {
    public final Object logger;
    public final Object event;
    public final Object eventName;
    public final String tag;
    public final int kind;

    public TranslateTask(Object logger, Object event, Object eventName, String tag, int kind) {
        this.logger = logger;
        this.event = event;
        this.eventName = eventName;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0 unwraps an EventWrapper and kind 10 a LogRecord; other kinds send nothing. The
        // casts throw if logger or event has another type.
        if (kind == 0) {
            ((MetricsLogger) logger).send(((EventWrapper) event).event, eventName, tag);
        } else if (kind == 10) {
            ((MetricsLogger) logger).send(((app.events.LogRecord) event).event, eventName, tag);
        }
    }
}
