package stories;

/** Run when the place a story opens from is ready. */
public interface StoryCallback extends Runnable {
}
