package app.bridge2;

/** Told when a request about a story ended (error: null on success). */
public interface StoryResultListener {
    void onStoryResult(org.telegram.tgnet.tl.TL_stories.StoryItem story, org.telegram.tgnet.TLRPC.TL_error error);
}
