package app.reveals;

import app.analytics.AnalyticsListener;
import app.analytics.EventTime;

import media.PlaybackException;

import util.ListenerEvent;

/**
 * One analytics event for the listener set; kind says which. Kind 21 carries a player error and
 * hands it to the listener; the other kinds only need a listener.
 */
public final class EventInvoker implements ListenerEvent {
    public final int kind;
    public final EventTime eventTime;
    public final Object value;

    public EventInvoker(EventTime eventTime, Object value, int kind) {
        this.eventTime = eventTime;
        this.value = value;
        this.kind = kind;
    }

    public EventInvoker(EventTime eventTime, int value, int kind) {
        this(eventTime, (Object) value, kind);
    }

    public EventInvoker(EventTime eventTime, boolean value, int reason, int kind) {
        this(eventTime, (Object) value, kind);
    }

    public EventInvoker(EventTime eventTime, boolean value) {
        this(eventTime, (Object) value, 7);
    }

    @Override
    public void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        if (kind == 21) {
            listener.onPlayerError((PlaybackException) value);
            return;
        }
        listener.getClass();
    }
}
