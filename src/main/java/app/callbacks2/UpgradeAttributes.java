/*
 * Holds one backdrop, one pattern and one model attribute of a star gift in final fields so they
 * travel together. The constructor stores them as given, including nulls.
 */
package app.callbacks2;

import org.telegram.tgnet.tl.TL_stars;

/** The three attributes an upgraded gift shows: backdrop, pattern and model. */
public class UpgradeAttributes {
    public final TL_stars.starGiftAttributeBackdrop backdrop;
    public final TL_stars.starGiftAttributePattern pattern;
    public final TL_stars.starGiftAttributeModel model;

    public UpgradeAttributes(TL_stars.starGiftAttributeBackdrop backdrop, TL_stars.starGiftAttributePattern pattern, TL_stars.starGiftAttributeModel model) {
        this.backdrop = backdrop;
        this.pattern = pattern;
        this.model = model;
    }
}
