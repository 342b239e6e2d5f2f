package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** The TL schema's story classes that the app uses. */
public class TL_stories {

    /** A giveaway paid in advance: its id, how many winners and when it was bought. */
    public static class PrepaidGiveaway extends TLObject {
        public long id;
        public int quantity;
        public int date;
    }

    /** A prepaid premium giveaway: months of premium for each winner. */
    public static class TL_prepaidGiveaway extends PrepaidGiveaway {
        public int months;
    }

    /** A prepaid stars giveaway: the stars shared among the winners and the boosts it gives. */
    public static class TL_prepaidStarsGiveaway extends PrepaidGiveaway {
        public long stars;
        public int boosts;
    }

    /** One of the account's boost slots: the peer it boosts (null when free) and until when it can't be moved. */
    public static class TL_myBoost extends TLObject {
        public int slot;
        public TLRPC.Peer peer;
        public int date;
        public int expires;
        public int cooldown_until_date;
    }

    /** The account's boost slots with the chats they name. */
    public static class TL_premium_myBoosts extends TLObject {
        public ArrayList<TL_myBoost> my_boosts = new ArrayList<>();
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();
    }

    /** Moves the given slots (all free slots when empty) to boost peer; answered by the new TL_premium_myBoosts. */
    public static class TL_premium_applyBoost extends TLObject {
        public ArrayList<Integer> slots = new ArrayList<>();
        public TLRPC.InputPeer peer;
    }

    /** A story album: its id and title. */
    public static class TL_storyAlbum extends TLObject {
        public int album_id;
        public String title;
    }

    /** A peer's story albums. */
    public static class TL_albums extends TLObject {
        public ArrayList<TL_storyAlbum> albums = new ArrayList<>();
    }

    /** A channel's boost level: boosts so far and the boosts the next level needs. */
    public static class TL_premium_boostsStatus extends TLObject {
        public int level;
        public int boosts;
        public int next_level_boosts;
        public String boost_url;
    }

    public static class StoryItem extends TLObject {
        public int id;
        public int date;
        /** The app's own: the story's peer, and the language its text was translated to (with the text, when loaded). */
        public long dialogId;
        /** The app's own: the id the story has as a message in a chat (its story id). */
        public int messageId;
        public TLRPC.MessageMedia media;
        public String caption;
        /** The app's own: the path of the story video's first frame, once extracted. */
        public String firstFramePath;
        public String translatedLng;
        public TLRPC.TL_textWithEntities translatedText;
    }

    /** Loads stories of a peer by id (e.g. to renew an expired file reference). */
    public static class TL_stories_getStoriesByID extends TLObject {
        public TLRPC.InputPeer peer;
        public java.util.ArrayList<Integer> id = new java.util.ArrayList<>();
    }

    public static class TL_stories_stories extends TLObject {
        public java.util.ArrayList<StoryItem> stories = new java.util.ArrayList<>();
    }

    public static class StoryView extends TLObject {
        public int date;
    }

    public static class PeerStories extends TLObject {
        public ArrayList<StoryItem> stories = new ArrayList<>();
    }
}
