package app.pages;

/** A log event with its kind, as handed to the sender. */
public final class EventWrapper {
    public final Object event;
    public final int kind;

    public EventWrapper(Object event, int kind) {
        this.event = event;
        this.kind = kind;
    }
}
