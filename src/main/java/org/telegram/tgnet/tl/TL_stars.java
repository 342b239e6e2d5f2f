package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/** The TL schema's star and star-gift classes that the app uses. */
public class TL_stars {

    public static class StarGift extends TLObject {
        public org.telegram.tgnet.TLRPC.Document document;

        public org.telegram.tgnet.TLRPC.Document getDocument() {
            return document;
        }

        public boolean sold_out;
        public boolean birthday;
        public String title;
        public int num;
        public boolean can_upgrade;
        public long upgrade_stars;
        public long convert_stars;
    }

    public static class StarGiftAuctionUserState extends TLObject {
        public int bid_date;
    }

    public static class TL_starGiftUnique extends StarGift {
        public long id;
    }

    public static class starGiftDepositPayload extends TLObject {
        public long amount;
        public String nft_address;
        public byte[] payload;
    }
}
