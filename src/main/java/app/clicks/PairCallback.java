package app.clicks;

import app.analytics.AnalyticsCollector;
import app.analytics.AnalyticsListener;
import app.analytics.ErrorInfo;

import media.Player;

import util.ListenerEvent;
import util.ListenerSet;

/**
 * Kind 22 ends each delivery of the collector's listener set: the listener gets the player and the
 * events (source: the collector's event times, kind: the event code). Kind 23 is the downstream
 * format event, which needs only a listener.
 */
public final class PairCallback implements ListenerEvent, ListenerSet.IterationFinishedEvent {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public void invoke(Object obj, int eventFlag) {
        ErrorInfo events = new ErrorInfo();
        events.source = ((AnalyticsCollector) first).eventTimes;
        events.kind = eventFlag;
        ((AnalyticsListener) obj).onEvents((Player) second, events);
    }
}
