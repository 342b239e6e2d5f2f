package stories;

/** Gives the story viewer the view and image a story opens from and closes to. */
public interface PlaceProvider {
    boolean findImageTarget(long dialogId, int messageId, int storyId, int type, TransitionViewHolder holder);

    void prepareForOpen(long dialogId, int storyId, StoryCallback onReady);
}
