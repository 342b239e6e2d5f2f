package app.requests;

/** A model download asked for: the language whose model is wanted. */
public final class DownloadRequest {
    /** The request type models are downloaded under. */
    public static final int defaultType = 0;

    public final String language;

    public DownloadRequest(String language) {
        this.language = language;
    }
}
