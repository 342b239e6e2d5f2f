package player;

import app.analytics.AnalyticsListener;
import app.analytics.EventTime;

import java.util.List;

import util.ListenerEvent;

/** The analytics event of new cues; it needs only a listener. */
public final class ListEvent implements ListenerEvent {
    public final EventTime eventTime;
    public final List cues;

    public ListEvent(EventTime eventTime, List cues) {
        this.eventTime = eventTime;
        this.cues = cues;
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
