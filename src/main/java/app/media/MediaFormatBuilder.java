package app.media;

/** Builds a MediaFormat; unset values stay null or unset. */
public final class MediaFormatBuilder {
    public String id;
    public String containerMimeType;
    public String sampleMimeType;
    /** -9223372036854775807L (unset) or the offset added to subsample timestamps. */
    public long subsampleOffsetUs = Long.MAX_VALUE;
}
