package app.media;

/** Where animated icons get their frames from. */
public interface MediaSource {
}
