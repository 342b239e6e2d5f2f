package app.callbacks;

import app.analytics.AnalyticsListener;
import app.analytics.EventTime;

import java.io.IOException;

import source.LoadEventInfo;
import source.MediaLoadData;

import util.ListenerEvent;

/** An analytics event that needs only a listener: a changed player error (kind 23) or a load error. */
public final class MultiCallback implements ListenerEvent {
    public final int kind;
    public final EventTime eventTime;

    public MultiCallback(EventTime eventTime, Object value, int kind) {
        this.eventTime = eventTime;
        this.kind = kind;
    }

    public MultiCallback(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.eventTime = eventTime;
        this.kind = 0;
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
