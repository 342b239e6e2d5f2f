/*
 * Owns one VideoPlayer and its playback state. The static run* steps drive the player, then report
 * through the listener, which updates currentPosition, firstFrameRendered or playing before
 * calling the overridable on* hooks. runPrepare creates the player on first use, so the play,
 * pause, seek, stop and refresh steps do nothing until it has run. runRelease drops the player and
 * sets released, after which runPrepare will not create another. runStartAt chains prepare, an
 * optional play and a callback in that order.
 */
package org.telegram.messenger.video;

import org.telegram.ui.Components.VideoPlayer;

/**
 * Holds the one video player of a story or call view. The run* steps are what the holder posts for
 * the player; the player's events come back through its listener. Subclasses react through the
 * on* hooks.
 */
public class VideoPlayerHolderBase {
    public VideoPlayer videoPlayer;
    /**
     * Created with the holder and never replaced; each run* step reports through this one
     * listener.
     */
    public final AnonymousClass2 listener = new AnonymousClass2(this);
    public boolean released;
    public boolean playing;
    public boolean firstFrameRendered;
    public float speed = 1.0f;
    public float volume = 1.0f;
    public long currentPosition;
    /**
     * Read only by runPrepare, and set by runStartAt just before it calls runPrepare.
     */
    public long startPosition;

    public static void runPrepare(VideoPlayerHolderBase holder) {
        // Once released, preparing does nothing, so the player stays null and the later steps stay
        // no-ops.
        if (holder.released) {
            return;
        }
        if (holder.videoPlayer == null) {
            holder.videoPlayer = new VideoPlayer();
        }
        // Cleared on every prepare; only runFirstFrame sets it again.
        holder.firstFrameRendered = false;
        holder.videoPlayer.seekTo(holder.startPosition);
        // Set directly rather than through runProgress, so onProgress is not called for the start
        // position.
        holder.currentPosition = holder.startPosition;
    }

    public static void runPlay(VideoPlayerHolderBase holder) {
        if (holder.videoPlayer != null) {
            holder.videoPlayer.play();
            // The state is read after play(), so playing reflects what the player now reports from
            // isPlaying().
            AnonymousClass2.runStateChanged(holder.listener);
        }
    }

    public static void runPause(VideoPlayerHolderBase holder) {
        if (holder.videoPlayer != null) {
            holder.videoPlayer.pause();
            AnonymousClass2.runStateChanged(holder.listener);
        }
    }

    public static void runRelease(VideoPlayerHolderBase holder) {
        if (holder.videoPlayer != null) {
            holder.videoPlayer.pause();
            // The player is paused before it is released, and the field is then cleared so no step
            // reaches the released player.
            holder.videoPlayer.releasePlayer(true);
            holder.videoPlayer = null;
        }
        // Set even when no player existed, which still blocks any later runPrepare.
        holder.released = true;
        // Cleared directly, so onStateChanged is not called on release.
        holder.playing = false;
    }

    public static void runStop(VideoPlayerHolderBase holder) {
        if (holder.videoPlayer != null) {
            holder.videoPlayer.pause();
            // Seeks to 0 and resets currentPosition without calling onProgress; only the state
            // change is reported.
            holder.videoPlayer.seekTo(0);
            holder.currentPosition = 0;
            AnonymousClass2.runStateChanged(holder.listener);
        }
    }

    // Reports the player's current position and play state again.
    public static void runRefresh(VideoPlayerHolderBase holder) {
        if (holder.videoPlayer != null) {
            // The progress report comes before the state report, so onStateChanged sees the
            // refreshed currentPosition.
            AnonymousClass2.runProgress(holder.listener, holder.videoPlayer.getCurrentPosition());
            AnonymousClass2.runStateChanged(holder.listener);
        }
    }

    public static void runSetSpeed(VideoPlayerHolderBase holder, float speed) {
        // The value is stored even when there is no player yet.
        holder.speed = speed;
        if (holder.videoPlayer != null) {
            holder.videoPlayer.setPlaybackSpeed(speed);
        }
    }

    public static void runSetVolume(VideoPlayerHolderBase holder, float volume) {
        holder.volume = volume;
        if (holder.videoPlayer != null) {
            holder.videoPlayer.setVolume(volume);
        }
    }

    public static void runPlayAtSpeed(VideoPlayerHolderBase holder, float speed) {
        // The speed is applied before play, so playback starts at that speed.
        runSetSpeed(holder, speed);
        runPlay(holder);
    }

    public static void runSeekTo(VideoPlayerHolderBase holder, long position) {
        if (holder.videoPlayer != null) {
            holder.videoPlayer.seekTo(position);
            // Reports the requested position, not one read back from the player.
            AnonymousClass2.runProgress(holder.listener, position);
        }
    }

    // Prepares at position, starts playing when play is set, then runs onReady.
    public static void runStartAt(VideoPlayerHolderBase holder, long position, boolean play, Runnable onReady) {
        // Must be set before runPrepare, which seeks to startPosition.
        holder.startPosition = position;
        runPrepare(holder);
        if (play) {
            runPlay(holder);
        }
        // Runs even when the holder was released and nothing was prepared.
        if (onReady != null) {
            onReady.run();
        }
    }

    /**
     * Empty default hooks for subclasses. Each is called after the matching holder field has been
     * updated.
     */
    public void onProgress(long position) {
    }

    public void onRenderedFirstFrame() {
    }

    public void onStateChanged(boolean playing) {
    }

    /** The player's listener: position, first frame and play state, handed to the holder. */
    public static final class AnonymousClass2 {
        public final VideoPlayerHolderBase holder;

        public AnonymousClass2(VideoPlayerHolderBase holder) {
            this.holder = holder;
        }

        public static void runProgress(AnonymousClass2 listener, long position) {
            listener.holder.currentPosition = position;
            listener.holder.onProgress(position);
        }

        public static void runFirstFrame(AnonymousClass2 listener) {
            listener.holder.firstFrameRendered = true;
            listener.holder.onRenderedFirstFrame();
        }

        public static void runStateChanged(AnonymousClass2 listener) {
            VideoPlayer player = listener.holder.videoPlayer;
            // A missing player counts as not playing.
            listener.holder.playing = player != null && player.isPlaying();
            listener.holder.onStateChanged(listener.holder.playing);
        }
    }
}
