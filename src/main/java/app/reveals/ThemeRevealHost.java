package app.reveals;

/** The emoji list of the QR theme screen; fragment is the screen. */
public class ThemeRevealHost {
    public final ShareThemeFragment fragment;

    public ThemeRevealHost(ShareThemeFragment fragment) {
        this.fragment = fragment;
    }
}
