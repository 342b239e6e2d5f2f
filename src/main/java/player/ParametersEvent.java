/*
 * Holds a playback-parameters change and, when invoked, passes the parameters to an analytics
 * listener.
 */
package player;

import app.analytics.AnalyticsListener;
import app.analytics.EventTime;

import media.PlaybackParameters;

import util.ListenerEvent;

/** The analytics event of new playback parameters, handed to the listener. */
public final class ParametersEvent implements ListenerEvent {
    public final EventTime eventTime;
    public final PlaybackParameters parameters;

    public ParametersEvent(EventTime eventTime, PlaybackParameters parameters) {
        this.eventTime = eventTime;
        this.parameters = parameters;
    }

    /**
     * obj must be an AnalyticsListener; any other type throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).onPlaybackParametersChanged(parameters);
    }
}
