package stories;

/** Tracks whether a story's playback is active. */
public class PlaybackController {
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
