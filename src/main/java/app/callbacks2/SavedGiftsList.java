package app.callbacks2;

import java.util.ArrayList;

import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_stars;

/** The saved gifts of one peer as loaded so far. */
public class SavedGiftsList {

    public final int account;
    public final long dialogId;
    public final ArrayList<TL_stars.SavedStarGift> gifts = new ArrayList<>();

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
