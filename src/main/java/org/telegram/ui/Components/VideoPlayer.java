package org.telegram.ui.Components;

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

    public long getCurrentPosition() {
        return position;
    }
}
