package app.cyrimex;

/** Playback state of a single media block of the page: whether it plays, and where. */
public final class MediaState {
    public boolean playing;
    public long position;
}
