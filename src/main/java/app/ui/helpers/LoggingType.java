package app.ui.helpers;

/** How much a log event carries; thin events hold only the event's own record. */
public enum LoggingType {
    TYPE_THIN,
    /** Also carries the session context and the event record (translate events). */
    TYPE_THICK
}
