package app.callbacks2;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.tgnet.tl.TL_stars;

/** One slot of the gift crafting sheet: the gift put in it, if any; an editable slot may be refilled. */
public class GiftSlotView extends FrameLayout {
    public TL_stars.StarGift gift;
    public boolean editable;

    public GiftSlotView(Context context) {
        super(context);
    }

    public void setGift(TL_stars.StarGift gift, boolean animated) {
        this.gift = gift;
        invalidate();
    }
}
