package app.reveals;

/** The colours of the share screen for one backdrop: the background, its second gradient stop and the tabs' colour. */
public class ChatTheme {
    public final long backdropId;
    public final int backgroundColor;
    public final int gradientColor;
    public final int tabsColor;

    public ChatTheme(long backdropId, int backgroundColor, int gradientColor, int tabsColor) {
        this.backdropId = backdropId;
        this.backgroundColor = backgroundColor;
        this.gradientColor = gradientColor;
        this.tabsColor = tabsColor;
    }

    @Override
    public int hashCode() {
        return ((int) backdropId * 31 + backgroundColor) * 31 + gradientColor;
    }
}
