package webkit;

/** WebView features the installed WebView may support. */
public enum FeatureFlags {
    MESSAGE_PAYLOAD;

    /** Support of a feature is asked of the installed WebView; none is known here. */
    public boolean isSupported() {
        return false;
    }
}
