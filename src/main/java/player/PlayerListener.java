/*
 * Mixes push callbacks, such as onPlayerError and onPositionChanged, with queries like isPaused
 * and getDuration, so an implementer must both react to events and answer for state.
 */
package player;

import android.graphics.SurfaceTexture;

/** Player events and the player state its host reads back. */
public interface PlayerListener {
    void onPlayerError(PlayerError error);

    void onRenderedFirstFrame();

    boolean isBuffering();

    long getPosition();

    long getDuration();

    boolean isMuted();

    boolean isPaused();

    boolean isStopped();

    boolean isRepeating();

    void onSpeedChanged(float speed);

    void onPositionChanged(long position);

    void onSurfaceTextureDestroyed(SurfaceTexture texture);
}
