/*
 * setGift stores the gift in a public field and calls invalidate, so the next draw pass sees the
 * new value.
 */
package app.callbacks2;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.tgnet.tl.TL_stars;

/** Shows a gift. */
public class GiftPreviewView extends FrameLayout {
    public TL_stars.StarGift gift;

    public GiftPreviewView(Context context) {
        super(context);
    }

    public void setGift(TL_stars.StarGift gift, boolean animated) {
        this.gift = gift;
        invalidate();
    }
}
