package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** The TL schema's story classes that the app uses. */
public class TL_stories {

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
