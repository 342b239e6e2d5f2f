package app.adapter;

/** Opens a story picked from a chat's story list. */
public interface StoryNavigator {
    void open(ChatStoryItem item);
}
