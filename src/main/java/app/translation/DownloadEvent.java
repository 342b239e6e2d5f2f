package app.translation;

/** What went wrong while preparing a model download (logged with the download's source). */
public enum DownloadEvent {
    METADATA_FILE_UNAVAILABLE,
    METADATA_JSON_INVALID,
    METADATA_ENTRY_NOT_FOUND,
    METADATA_HASH_NOT_FOUND
}
