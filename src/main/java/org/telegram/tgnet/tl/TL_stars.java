package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/** The TL schema's star and star-gift classes that the app uses. */
public class TL_stars {

    /** An amount of stars: whole stars and nano-star fraction. */
    public static class StarsAmount extends TLObject {
        public long amount;
        public int nanos;
    }

    /** A pack of stars on sale: the stars, its store product and its price in currency (minor units). */
    public static class TL_starsTopupOption extends TLObject {
        public boolean extended;
        public long stars;
        public String store_product;
        public String currency;
        public long amount;
    }

    /** A pack of stars that can be bought as a gift for a user. */
    public static class TL_starsGiftOption extends TLObject {
        public boolean extended;
        public long stars;
        public String store_product;
        public String currency;
        public long amount;
    }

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
        public org.telegram.tgnet.TLRPC.Peer owner_id;
    }

    /** One trait a unique gift can have. */
    public static class StarGiftAttribute extends TLObject {
        public String name;
        /** How rare the trait is, in permille of all gifts of its kind. */
        public int rarity;
    }

    /** The gift's model: its picture (a sticker document). */
    public static class starGiftAttributeModel extends StarGiftAttribute {
        public org.telegram.tgnet.TLRPC.Document document;
    }

    /** The gift's background colours. */
    public static class starGiftAttributeBackdrop extends StarGiftAttribute {
        public int center_color;
        public int edge_color;
        public int pattern_color;
        public int text_color;
    }

    /** The small symbol repeated over the gift's background. */
    public static class starGiftAttributePattern extends StarGiftAttribute {
        public org.telegram.tgnet.TLRPC.Document document;
    }

    /** A gift kept on a profile. */
    public static class SavedStarGift extends TLObject {
        public StarGift gift;
        public boolean unsaved;
        public boolean pinned_to_top;
        public long upgrade_stars;
        public String prepaid_upgrade_hash;
        public int msg_id;
        public long saved_id;
    }

    public static class InputSavedStarGift extends TLObject {
    }

    /** A gift saved from a message to the user's own profile. */
    public static class TL_inputSavedStarGiftUser extends InputSavedStarGift {
        public int msg_id;
    }

    /** A gift saved on a chat's profile. */
    public static class TL_inputSavedStarGiftChat extends InputSavedStarGift {
        public org.telegram.tgnet.TLRPC.InputPeer peer;
        public long saved_id;
    }

    /** The upgrade price of a gift from a date (unix seconds) on. */
    public static class StarGiftUpgradePrice extends TLObject {
        public int date;
        public long upgrade_stars;
    }

    /** Turns a received gift into stars. */
    public static class convertStarGift extends TLObject {
        public InputSavedStarGift stargift;
    }

    /** Sets which saved gifts of a peer are pinned to the top, in order. */
    public static class toggleStarGiftsPinnedToTop extends TLObject {
        public org.telegram.tgnet.TLRPC.InputPeer peer;
        public java.util.ArrayList<InputSavedStarGift> stargift = new java.util.ArrayList<>();
    }

    /** Shows (unsave = false) or hides a saved gift on its profile. */
    public static class saveStarGift extends TLObject {
        public boolean unsave;
        public InputSavedStarGift stargift;
    }

    public static class starGiftDepositPayload extends TLObject {
        public long amount;
        public String nft_address;
        public byte[] payload;
    }
}
