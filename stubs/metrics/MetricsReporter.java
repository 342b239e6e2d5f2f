// Stands in for media3's MediaMetricsListener: hands playback events to the platform's media metrics session.
package metrics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

/**
 * Each static helper hands one event to the matching report method of the wrapped platform
 * PlaybackSession, with no filtering or state of its own.
 */
public final class MetricsReporter {
    public final PlaybackSession playbackSession;

    public MetricsReporter(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }

    public static void reportTrackChange(MetricsReporter reporter, TrackChangeEvent event) {
        reporter.playbackSession.reportTrackChangeEvent(event);
    }

    public static void reportNetworkEvent(MetricsReporter reporter, NetworkEvent event) {
        reporter.playbackSession.reportNetworkEvent(event);
    }

    public static void reportPlaybackError(MetricsReporter reporter, PlaybackErrorEvent event) {
        reporter.playbackSession.reportPlaybackErrorEvent(event);
    }

    public static void reportPlaybackMetrics(MetricsReporter reporter, PlaybackMetrics metrics) {
        reporter.playbackSession.reportPlaybackMetrics(metrics);
    }

    public static void reportPlaybackState(MetricsReporter reporter, PlaybackStateEvent event) {
        reporter.playbackSession.reportPlaybackStateEvent(event);
    }
}
