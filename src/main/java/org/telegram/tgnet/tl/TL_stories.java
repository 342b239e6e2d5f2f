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

    public static class StoryItem extends TLObject {
        public int id;
        public int date;
        /** The app's own: the story's peer, and the language its text was translated to (with the text, when loaded). */
        public long dialogId;
        public String translatedLng;
        public TLRPC.TL_textWithEntities translatedText;
    }

    public static class StoryView extends TLObject {
        public int date;
    }

    public static class PeerStories extends TLObject {
        public ArrayList<StoryItem> stories = new ArrayList<>();
    }
}
