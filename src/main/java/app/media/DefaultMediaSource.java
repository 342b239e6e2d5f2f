package app.media;

/** The media source of plain (not animated) icons. */
public class DefaultMediaSource implements MediaSource {
}
