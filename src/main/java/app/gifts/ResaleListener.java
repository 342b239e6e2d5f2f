package app.gifts;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

/** Hears how putting a unique gift up for resale went. */
public interface ResaleListener {
    void onResold(TL_stars.TL_starGiftUnique gift);

    void onResaleError(TLRPC.TL_error error);

    /** The gift may be resold only after seconds more. */
    void onResaleWait(long seconds);
}
