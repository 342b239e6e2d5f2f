package org.telegram.messenger;

import org.telegram.tgnet.tl.TL_stars;

/** A star-gift auction entry with the user's bid state. */
public class aa_2 {
    public TL_stars.StarGiftAuctionUserState e;
}
