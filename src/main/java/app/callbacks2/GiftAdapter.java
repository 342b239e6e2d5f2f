package app.callbacks2;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_stars;

/** The gifts a gift sheet pages through; pinned gifts come first, in the order they were pinned. */
public class GiftAdapter {

    /** How many gifts a profile may pin to its top. */
    public static final int PIN_LIMIT = 6;

    public final int account;
    public final long dialogId;
    public final ArrayList<Object> items = new ArrayList<>();

    public GiftAdapter(int account, long dialogId) {
        this.account = account;
        this.dialogId = dialogId;
    }

    public Object get(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** The item index of a pager position, or -1 when the position holds no item. */
    public int indexOf(int position) {
        return position >= 0 && position < items.size() ? position : -1;
    }

    /**
     * Pins or unpins the gift and sends the new pinned order. Returns true, changing nothing,
     * when pinning would pass PIN_LIMIT: the caller then lets the user choose what to unpin.
     */
    public boolean togglePin(TL_stars.SavedStarGift gift, boolean pin, boolean animated) {
        ArrayList<TL_stars.SavedStarGift> pinned = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof TL_stars.SavedStarGift && ((TL_stars.SavedStarGift) item).pinned_to_top && item != gift) {
                pinned.add((TL_stars.SavedStarGift) item);
            }
        }
        if (pin && pinned.size() >= PIN_LIMIT) {
            return true;
        }
        gift.pinned_to_top = pin;
        if (pin) {
            pinned.add(gift);
        }
        items.remove(gift);
        items.add(pin ? pinned.size() - 1 : pinned.size(), gift);
        TL_stars.toggleStarGiftsPinnedToTop req = new TL_stars.toggleStarGiftsPinnedToTop();
        req.peer = MessagesController.getInstance(account).getInputPeer(dialogId);
        for (TL_stars.SavedStarGift g : pinned) {
            req.stargift.add(inputOf(g));
        }
        ConnectionsManager.getInstance(account).sendRequest(req, null);
        return false;
    }

    /** How the server names a saved gift of this peer: by message for users, by saved id for chats. */
    public TL_stars.InputSavedStarGift inputOf(TL_stars.SavedStarGift gift) {
        if (dialogId >= 0) {
            TL_stars.TL_inputSavedStarGiftUser input = new TL_stars.TL_inputSavedStarGiftUser();
            input.msg_id = gift.msg_id;
            return input;
        }
        TL_stars.TL_inputSavedStarGiftChat input = new TL_stars.TL_inputSavedStarGiftChat();
        input.peer = MessagesController.getInstance(account).getInputPeer(dialogId);
        input.saved_id = gift.saved_id;
        return input;
    }
}
