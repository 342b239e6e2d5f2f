package app.multiplex;

/** How translation models may be downloaded: only over Wi-Fi, or on any network. */
public final class DownloadOptions {
    public final boolean requireWifi;

    public DownloadOptions(boolean requireWifi) {
        this.requireWifi = requireWifi;
    }
}
