package gifts;

import org.telegram.tgnet.tl.TL_stars;

/** Receives the gifts on sale once loaded; null when the answer held none (an error, or not modified). */
public interface StarGiftsReceiver {
    void onLoaded(TL_stars.StarGifts gifts);
}
