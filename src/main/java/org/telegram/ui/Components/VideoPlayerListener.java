/*
 * Lets a VideoPlayer's user hear playback state, errors, seeks, first frames, subtitle cues, size
 * changes and surface-texture events.
 */
package org.telegram.ui.Components;

import android.graphics.SurfaceTexture;
import java.util.List;

/** Callbacks of a VideoPlayer. */
public interface VideoPlayerListener {
    void onStateChanged(boolean playWhenReady, int playbackState);

    boolean autoSelectSingleSubtitle();

    void onError(VideoPlayer player, Exception e);

    void onRenderedFirstFrame();

    void onSeekFinished(l2.a_2 eventTime);

    void onSeekStarted(l2.a_2 eventTime);

    void onSubtitleCues(VideoPlayer player, List cues);

    boolean onSurfaceDestroyed(SurfaceTexture texture);

    void onSurfaceTextureUpdated(SurfaceTexture texture);

    void onVideoSizeChanged(int width, int height, int rotation, float ratio);

    /**
     * Overloads the no-argument onRenderedFirstFrame and adds the event time, so implementers must
     * provide both.
     */
    void onRenderedFirstFrame(l2.a_2 eventTime);
}
