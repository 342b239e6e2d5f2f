package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/** The TL schema's star and star-gift classes that the app uses. */
public class TL_stars {

    /** An amount of stars: whole stars and nano-star fraction. */
    public static class StarsAmount extends TLObject {
        public long amount;
        public int nanos;

        public boolean positive() {
            return amount > 0 || amount == 0 && nanos > 0;
        }
    }

    /** An amount of TON (amount in nanotons) where a stars amount may stand. */
    public static class TL_starsTonAmount extends StarsAmount {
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
        public long id;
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

    /** The gifts on sale (payments.starGifts); any other answer means not modified. */
    public static class StarGifts extends TLObject {
    }

    public static class TL_payments_starGifts extends StarGifts {
        public int hash;
        public java.util.ArrayList<StarGift> gifts = new java.util.ArrayList<>();
    }

    /** A page of a peer's saved gifts with their users and chats. */
    public static class TL_payments_savedStarGifts extends TLObject {
        public int count;
        public java.util.ArrayList<SavedStarGift> gifts = new java.util.ArrayList<>();
        public java.util.ArrayList<org.telegram.tgnet.TLRPC.Chat> chats = new java.util.ArrayList<>();
        public java.util.ArrayList<org.telegram.tgnet.TLRPC.User> users = new java.util.ArrayList<>();
        public String next_offset;
    }

    /** A gift kept on a profile. */
    public static class SavedStarGift extends TLObject {
        public StarGift gift;
        public boolean unsaved;
        public boolean pinned_to_top;
        /** When the gift was received (unix seconds). */
        public int date;
        public long upgrade_stars;
        public String prepaid_upgrade_hash;
        public int msg_id;
        public long saved_id;
    }

    public static class InputSavedStarGift extends TLObject {
    }

    /** A named collection of a peer's saved gifts. */
    /** Deletes a peer's gift collection. */
    public static class deleteStarGiftCollection extends TLObject {
        public org.telegram.tgnet.TLRPC.InputPeer peer;
        public int collection_id;
    }

    /** A page of the stars history: balance, transactions, the peers they name; flags bit 0 = next_offset is set. */
    public static class StarsStatus extends TLObject {
        public int flags;
        public StarsAmount balance = new StarsAmount();
        public java.util.ArrayList<TL_starsTransaction> history = new java.util.ArrayList<>();
        public String next_offset;
        public java.util.ArrayList<org.telegram.tgnet.TLRPC.Chat> chats = new java.util.ArrayList<>();
        public java.util.ArrayList<org.telegram.tgnet.TLRPC.User> users = new java.util.ArrayList<>();
    }

    public static class TL_starGiftCollection extends TLObject {
        public int collection_id;
        public String title;
        public int gifts_count;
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

    /** Asks for an account's stars (ton: TON) balance, with its first page of transactions. */
    public static class TL_payments_getStarsStatus extends TLObject {
        public boolean ton;
        public org.telegram.tgnet.TLRPC.InputPeer peer;
    }

    /** Asks for the next page of an account's stars (ton: TON) transactions, from offset. */
    public static class TL_payments_getStarsTransactions extends TLObject {
        public boolean ton;
        public org.telegram.tgnet.TLRPC.InputPeer peer;
        public String offset;
        public int limit;
    }

    /** Asks for the account's stars subscriptions. */
    public static class TL_payments_getStarsSubscriptions extends TLObject {
        public org.telegram.tgnet.TLRPC.InputPeer peer;
        public String offset;
    }

    /** Asks for the stars packs on sale. */
    public static class TL_payments_getStarsTopupOptions extends TLObject {
    }

    /** Asks for the stars packs that can be given to user_id (flags bit 0 set with it); answered by a Vector of TL_starsGiftOption. */
    public static class TL_payments_getStarsGiftOptions extends TLObject {
        public int flags;
        public org.telegram.tgnet.TLRPC.InputUser user_id;
    }

    /** The stars packs on sale. */
    public static class TL_starsTopupOptions extends TLObject {
        public java.util.ArrayList<TL_starsTopupOption> options = new java.util.ArrayList<>();
    }

    /** A balance with a page of transactions (next_offset: where the next page starts, null at the end) and subscriptions. */
    public static class TL_payments_starsStatus extends TLObject {
        public StarsAmount balance = new StarsAmount();
        public java.util.ArrayList<TL_starsTransaction> history = new java.util.ArrayList<>();
        public String next_offset;
        public java.util.ArrayList<TL_starsSubscription> subscriptions = new java.util.ArrayList<>();
    }

    /** A stars transaction; transaction_url links to it on the blockchain explorer (gifts sold as NFTs). */
    public static class StarsTransaction extends TLObject {
        public String transaction_url;
    }

    /** A gift won at a gift auction: the peer it went to. */
    public static class TL_StarGiftAuctionAcquiredGift extends TLObject {
        public org.telegram.tgnet.TLRPC.Peer peer;
        public int date;
        public long bid_amount;
    }

    /** Bids bid_amount stars at the auction of the gift gift_id. */
    public static class placeStarGiftAuctionBid extends TLObject {
        public long gift_id;
        public long bid_amount;
    }

    /** A gift auction after a bid was taken: the smallest bid it takes now. */
    public static class TL_starGiftAuctionState extends TLObject {
        public long gift_id;
        public long min_bid_amount;
    }

    /** What a unique gift is worth; fragment_listed_url is its sale listing, if any. */
    public static class UniqueStarGiftValueInfo extends TLObject {
        public String currency;
        public long value;
        public String fragment_listed_url;
    }

    public static class TL_starsTransaction extends StarsTransaction {
        public String id;
        public StarsAmount amount = new StarsAmount();
        public int date;
        public String title;
    }

    public static class TL_starsSubscription extends TLObject {
        public String id;
        public long peer_id;
        public int until_date;
    }
}
