package glass;

/** Colours and shape of a glass surface; -1 for a width or radius means "not set". */
public interface GlassColorProvider {
    int getTextColor();

    int getBackgroundColor();

    int getShadowColor();

    int getBorderColor();

    int getIconColor();

    int getHighlightColor();

    float getStrokeWidth();

    float getCornerRadius();

    float getBlurAmount();
}
