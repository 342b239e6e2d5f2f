package app.forum;

import org.telegram.messenger.TopicKey;
import org.telegram.ui.ChatActivityView;

/** Opens a forum's chat screen at one topic. */
public final class ForumHelper {
    private ForumHelper() {
    }

    /** The chat screen, not yet shown, opens at the topic. */
    public static void setTopic(ChatActivityView chat, TopicKey topic) {
        chat.getArguments().putLong("topic_id", topic.topicId);
    }
}
