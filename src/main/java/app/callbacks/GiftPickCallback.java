package app.callbacks;

import app.callbacks2.ButtonHolder;
import app.callbacks2.GiftSlotView;
import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.tl.TL_stars;

/** A gift picked for a crafting slot (kind 8): it goes into the slot and the sheet is updated. */
public final class GiftPickCallback implements ResultCallback3 {
    public final int kind;
    public final ButtonHolder holder;
    public final GiftSlotView slot;

    public GiftPickCallback(int kind, ButtonHolder holder, GiftSlotView slot) {
        this.kind = kind;
        this.holder = holder;
        this.slot = slot;
    }

    @Override
    public void onResult(Object gift) {
        slot.setGift((TL_stars.StarGift) gift, true);
        holder.updateState(true);
    }
}
