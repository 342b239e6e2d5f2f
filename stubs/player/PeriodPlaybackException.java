// Stands in for media3's ExoPlaybackException: a playback error, with the period it happened in when known.
package player;

import media.PlaybackException;
import source.MediaPeriodId;

public class PeriodPlaybackException extends PlaybackException {
    public final MediaPeriodId mediaPeriodId;

    public PeriodPlaybackException(String message, Throwable cause, int errorCode, MediaPeriodId mediaPeriodId) {
        super(message, cause, errorCode);
        this.mediaPeriodId = mediaPeriodId;
    }
}
