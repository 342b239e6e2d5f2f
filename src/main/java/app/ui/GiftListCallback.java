package app.ui;

import java.util.ArrayList;

import app.callbacks2.ButtonHolder;
import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.tl.TL_stars;

/**
 * Result of submitting gifts to craft (kind 3): the crafted gift, or null when crafting failed; the
 * holder shows it with the gifts that went in.
 */
public final class GiftListCallback implements ResultCallback3 {
    public final int kind;
    public final ButtonHolder holder;
    public final ArrayList<TL_stars.StarGift> gifts;

    public GiftListCallback(int kind, ButtonHolder holder, ArrayList<TL_stars.StarGift> gifts) {
        this.kind = kind;
        this.holder = holder;
        this.gifts = gifts;
    }

    @Override
    public void onResult(Object result) {
        TL_stars.StarGift gift = result instanceof TL_stars.StarGift ? (TL_stars.StarGift) result : null;
        holder.inProgress = false;
        holder.showResult(gifts, gift, gift != null, true);
    }
}
