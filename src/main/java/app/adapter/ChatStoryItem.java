package app.adapter;

import org.telegram.messenger.MessageObject;

/** A story to open from a chat: the chat's id, the story as a message object, and whether it opens animated. */
public class ChatStoryItem {
    public final long chatId;
    public final MessageObject messageObject;
    public final boolean animated;

    public ChatStoryItem(long chatId, MessageObject messageObject, boolean animated) {
        this.chatId = chatId;
        this.messageObject = messageObject;
        this.animated = animated;
    }
}
