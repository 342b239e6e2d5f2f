/*
 * Holds a track's id, MIME types and subsample offset as final fields copied from a
 * MediaFormatBuilder. To change a format, edit the builder returned by buildUpon and construct a
 * new MediaFormat from it.
 */
package app.media;

/** What a track carries: container and sample MIME types and the subsample time offset. */
public final class MediaFormat {
    public final String id;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final long subsampleOffsetUs;

    public MediaFormat(MediaFormatBuilder builder) {
        this.id = builder.id;
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
    }

    /**
     * Copies every field into a fresh builder, so editing that builder leaves this format
     * unchanged.
     */
    public MediaFormatBuilder buildUpon() {
        MediaFormatBuilder builder = new MediaFormatBuilder();
        builder.id = id;
        builder.containerMimeType = containerMimeType;
        builder.sampleMimeType = sampleMimeType;
        builder.subsampleOffsetUs = subsampleOffsetUs;
        return builder;
    }
}
