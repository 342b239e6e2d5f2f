package app.gifts;

import org.telegram.tgnet.tl.TL_stars;

/** What follows a gift request the server accepted: the gift and the peer (dialog id) it concerned. */
public interface GiftAction {
    void onDone(TL_stars.TL_starGiftUnique gift, long dialogId);
}
