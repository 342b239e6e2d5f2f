package app.chat.ui;

import app.analytics.AnalyticsListener;
import app.analytics.EventTime;

import media.PositionInfo;

import util.ListenerEvent;

/** The analytics event of a position discontinuity; it needs only a listener. */
public final class PositionCallback implements ListenerEvent {
    public final EventTime eventTime;
    public final int reason;

    public PositionCallback(EventTime eventTime, int reason, PositionInfo oldPosition, PositionInfo newPosition) {
        this.eventTime = eventTime;
        this.reason = reason;
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
