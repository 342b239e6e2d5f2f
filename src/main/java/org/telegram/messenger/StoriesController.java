/*
 * Holds one account's known stories in a two-level map from peer id to story id to item. putStory
 * creates a peer's inner map on first use, and getStory returns null for an unknown peer or story.
 */
package org.telegram.messenger;

import java.util.HashMap;

import org.telegram.tgnet.tl.TL_stories;

/**
 * The account's stories; storage keeps the known stories by peer and story id.
 */
public class StoriesController {
    public final int currentAccount;
    public final Storage storage = new Storage();

    /** Stories kept per peer. */
    public static final class Storage {
        public final HashMap<Long, HashMap<Integer, TL_stories.StoryItem>> stories = new HashMap<>();

        /**
         * Synchronized on the Storage, like getStory. A second item with the same id replaces the
         * first one for that peer.
         */
        public synchronized void putStory(long dialogId, TL_stories.StoryItem item) {
            HashMap<Integer, TL_stories.StoryItem> peer = stories.get(dialogId);
            if (peer == null) {
                peer = new HashMap<>();
                stories.put(dialogId, peer);
            }
            peer.put(item.id, item);
        }

        public synchronized TL_stories.StoryItem getStory(long dialogId, int id) {
            HashMap<Integer, TL_stories.StoryItem> peer = stories.get(dialogId);
            return peer == null ? null : peer.get(id);
        }
    }

    public StoriesController(int account) {
        currentAccount = account;
    }
}
