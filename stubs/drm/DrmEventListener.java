// Stands in for media3's DrmSessionEventListener: every callback does nothing unless overridden.
package drm;

import org.telegram.messenger.SessionInfo;

import source.MediaPeriodId;

public interface DrmEventListener {
    default void onDrmSessionAcquired(int windowIndex, MediaPeriodId mediaPeriodId, int state) {}
    /**
     * media3's onDrmKeysLoaded has no third argument; this stub adds one.
     */
    default void onDrmKeysLoaded(int windowIndex, MediaPeriodId mediaPeriodId, SessionInfo sessionInfo) {}
    default void onDrmSessionManagerError(int windowIndex, MediaPeriodId mediaPeriodId, Exception error) {}
    default void onDrmKeysRestored(int windowIndex, MediaPeriodId mediaPeriodId) {}
    default void onDrmSessionReleased(int windowIndex, MediaPeriodId mediaPeriodId) {}
}
