package org.telegram.messenger;

import java.util.HashMap;
import java.util.HashSet;

import org.telegram.tgnet.TLRPC;

/** The forum topics an account knows, per forum chat, and which chats' topics changed since they were stored. */
public class ForumTopicsStore extends MessagesHost {

    private static final ForumTopicsStore[] instances = new ForumTopicsStore[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    private final HashMap<Long, HashMap<Long, TLRPC.TL_forumTopic>> topicsByChat = new HashMap<>();
    public final HashSet<Long> dirtyChats = new HashSet<>();

    public static ForumTopicsStore getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new ForumTopicsStore(account);
            }
            return instances[account];
        }
    }

    private ForumTopicsStore(int account) {
        currentAccount = account;
    }

    @Override
    public int getCurrentAccount() {
        return currentAccount;
    }

    public TLRPC.TL_forumTopic getTopic(long chatId, long topicId) {
        HashMap<Long, TLRPC.TL_forumTopic> topics = topicsByChat.get(chatId);
        return topics == null ? null : topics.get(topicId);
    }

    /** Records that a chat's topics changed (or, with false, were stored). */
    public void markDirty(long chatId, boolean dirty) {
        if (dirty) {
            dirtyChats.add(chatId);
        } else {
            dirtyChats.remove(chatId);
        }
    }
}
