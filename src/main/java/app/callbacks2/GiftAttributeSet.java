package app.callbacks2;

import org.telegram.tgnet.tl.TL_stars;

/** The traits a unique gift row shows: its model, backdrop and pattern. */
public class GiftAttributeSet {
    public TL_stars.starGiftAttributeModel model;
    public TL_stars.starGiftAttributeBackdrop backdrop;
    public TL_stars.starGiftAttributePattern pattern;
}
