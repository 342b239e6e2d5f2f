package app.translation;

/** Which component a model download was for. */
public enum DownloadSource {
    ON_DEVICE_TRANSLATOR_DOWNLOAD
}
