package app.callbacks2;

import java.util.ArrayList;

import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_stars;

/** The saved gifts of one peer as loaded so far. */
public class SavedGiftsList {

    public final int account;
    public final long dialogId;
    public final ArrayList<TL_stars.SavedStarGift> gifts = new ArrayList<>();

    /** Whether the list may be sorted (by date, newest first), and whether the user set his own order instead. */
    public boolean sortable;
    public boolean customOrder;

    /** The pinned gifts, in list order (a new list). */
    public ArrayList<TL_stars.SavedStarGift> getPinned() {
        ArrayList<TL_stars.SavedStarGift> pinned = new ArrayList<>();
        for (TL_stars.SavedStarGift gift : gifts) {
            if (gift.pinned_to_top) {
                pinned.add(gift);
            }
        }
        return pinned;
    }

    /** Counts the gifts again after the list was reordered in place (pinnedCount). */
    public int pinnedCount;

    public void update() {
        pinnedCount = getPinned().size();
    }

    public SavedGiftsList(int account, long dialogId) {
        this.account = account;
        this.dialogId = dialogId;
    }

    /** Records the gift's shown/hidden state and tells the gift lists to refresh (notification 230). */
    public void update(TL_stars.SavedStarGift gift, boolean unsaved) {
        int index = gifts.indexOf(gift);
        if (index >= 0) {
            gifts.get(index).unsaved = unsaved;
        }
        NotificationCenter.getInstance(account).postNotificationName(230, dialogId);
    }
}
