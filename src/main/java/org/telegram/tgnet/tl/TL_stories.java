package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;

/** The TL schema's story classes that the app uses. */
public class TL_stories {

    public static class StoryItem extends TLObject {
        public int date;
    }

    public static class StoryView extends TLObject {
        public int date;
    }

    public static class PeerStories extends TLObject {
        public ArrayList<StoryItem> stories = new ArrayList<>();
    }
}
