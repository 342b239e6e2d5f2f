package org.telegram.ui.Components;

import app.media.util.TimeAdjuster;

/** A video player. Decoding is device work: this one keeps the play state and position it is given. */
public class VideoPlayer {
    private boolean playing;
    private long position;

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    /** Seeks to positionMs; fast (seek to the nearest key frame) makes no difference without a decoder. */
    public void seekTo(long positionMs, boolean fast) {
        seekTo(positionMs);
    }

    /** Whether the media starts again when it ends. */
    public boolean looping;

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** The view the video is drawn on. */
    public android.view.TextureView textureView;

    public void setTextureView(android.view.TextureView textureView) {
        this.textureView = textureView;
    }

    /** Stops playback and lets go of the view. */
    public void releasePlayer(boolean async) {
        playing = false;
        textureView = null;
    }

    /** Playback speed, 1 being normal. */
    public float playbackSpeed = 1.0f;

    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
    }

    /** Audible volume, 0 to 1. */
    public float volume = 1.0f;

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public long getCurrentPosition() {
        return position;
    }

    /** HDR information of the video playing, filled into info; none is known without a decoder. */
    public app.bridge2.HdrInfo getHdrInfo(app.bridge2.HdrInfo info) {
        return info;
    }

    /** Length of the loaded video in ms, or TIME_UNSET while unknown. */
    public long duration = TimeAdjuster.TIME_UNSET;

    public long getDuration() {
        return duration;
    }
}
