package stories;

/** A screen hosting the story viewer, with the controller of its playback. */
public class StoryViewerHost {
    public PlaybackController playbackController;
}
