package app.ui.helpers;

/** One log event: its type and the record it carries. */
public final class LogEvent {
    public LoggingType type;
    public LoadEvent loadEvent;
    public DetectEvent detectEvent;
    /** A translate event's record. */
    public app.logging.EventPayload payload;
}
