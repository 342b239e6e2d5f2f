package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** A message as the app shows it: the server message and the account it belongs to. */
public class MessageObject {
    public final int currentAccount;
    public TLRPC.Message messageOwner;
    /** The dialog the message belongs to. */
    public long dialogId;
    /** 0: a text message (what translation and text layout handle). */
    public int type;
    public boolean scheduled;
    public boolean sponsored;
    /** A sponsored message's title, link, media and photo. */
    public String sponsoredTitle;
    public String sponsoredUrl;
    public TLRPC.MessageMedia sponsoredMedia;
    public TLRPC.Photo sponsoredPhoto;
    public boolean isRestricted;
    public boolean isExpired;
    public boolean isHidden;
    /** The sticker shown for a message of a single emoji, when it has one. */
    public TLRPC.Document emojiAnimatedSticker;
    /** How far the message's audio has been played (0..1). */
    public float audioProgress;

    /** Sets type from the message: 10 for a service message (it has an action), else 0. */
    public void setType() {
        type = messageOwner != null && messageOwner.action != null ? 10 : 0;
    }

    /** Whether the message is a voice message: a document with a voice audio attribute. */
    public static boolean isVoiceMessage(TLRPC.Message message) {
        if (message == null || !(message.media instanceof TLRPC.TL_messageMediaDocument) || ((TLRPC.TL_messageMediaDocument) message.media).document == null) {
            return false;
        }
        for (TLRPC.DocumentAttribute attribute : ((TLRPC.TL_messageMediaDocument) message.media).document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeAudio) {
                return attribute.voice;
            }
        }
        return false;
    }

    /** The story this message object shows (a story opened from a chat); null for a plain message. */
    public org.telegram.tgnet.tl.TL_stories.StoryItem storyItem;
    /** Whether the story is shown expanded (its whole caption) rather than as a preview. */
    public boolean storyExpanded;

    /** A message object for a story: the story's peer and id stand in as the dialog and message. */
    public MessageObject(int account, org.telegram.tgnet.tl.TL_stories.StoryItem storyItem) {
        currentAccount = account;
        this.storyItem = storyItem;
        messageOwner = new TLRPC.Message();
        messageOwner.id = storyItem.messageId;
        messageOwner.date = storyItem.date;
        dialogId = storyItem.dialogId;
    }

    /** r0: whether a story is shown expanded (false: as a preview). */
    public void r0(boolean expanded) {
        storyExpanded = expanded;
    }

    public MessageObject(int account, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        currentAccount = account;
        messageOwner = message;
    }

    /** The message's rich (page-block) content; a plain message has none. */
    public org.telegram.tgnet.tl.TL_iv.RichMessage getRichMessage() {
        return null;
    }

    /** Whether the message may be replied to, and forwarded. */
    public boolean allowsReply() {
        return true;
    }

    public boolean allowsForward() {
        return true;
    }

    /** Set when the message must be fetched again before it is shown. */
    public boolean refreshRequired;
    /** Which search found the message (0 when none). */
    public int searchType;
    /** The words of the search query the message's text contains, to highlight; null when none. */
    public java.util.ArrayList<String> highlightedWords;

    /**
     * A message as a list or search shows it. The reply, the user and chat maps and the layout
     * flags are taken as they come; searchType names the search that found it.
     */
    public MessageObject(int account, TLRPC.Message message, MessageObject replyToMessage, java.util.AbstractMap<Long, TLRPC.User> users, java.util.AbstractMap<Long, TLRPC.Chat> chats, Object sUsers, Object sChats, boolean generateLayout, boolean checkMediaExists, long eid, boolean isRepostPreview, boolean isRepostVideoPreview, boolean isSavedMessages, int searchType) {
        this(account, message, generateLayout, checkMediaExists);
        this.searchType = searchType;
    }

    /** The message carries media this version of the app cannot show, so it is fetched again. */
    public boolean needsRefresh() {
        return messageOwner != null && messageOwner.media instanceof TLRPC.TL_messageMediaUnsupported;
    }

    /** Keeps the words of the query (split at spaces, any case) that the text contains, for highlighting. */
    public void applySearchQuery(String query, boolean fromTags) {
        highlightedWords = null;
        if (query == null || messageOwner == null || messageOwner.message == null) {
            return;
        }
        String text = messageOwner.message.toLowerCase();
        for (String word : query.trim().toLowerCase().split("\\s+")) {
            if (!word.isEmpty() && text.contains(word)) {
                if (highlightedWords == null) {
                    highlightedWords = new java.util.ArrayList<>();
                }
                highlightedWords.add(word);
            }
        }
    }

    /** The account sent this message. */
    public boolean isOut() {
        return messageOwner.out;
    }
    public boolean isSponsored() {
        return sponsored;
    }

    public static boolean isServiceMessage(TLRPC.Message message) {
        return message instanceof TLRPC.TL_messageService;
    }

    public boolean isAnimatedEmoji() {
        return emojiAnimatedSticker != null;
    }

    public boolean isDice() {
        return messageOwner.media instanceof TLRPC.TL_messageMediaDice;
    }

    /** Message type of a music file. */
    public static final int TYPE_MUSIC = 14;

    public boolean isMusic() {
        return type == TYPE_MUSIC;
    }

    public boolean isPoll() {
        return messageOwner.media instanceof TLRPC.TL_messageMediaPoll;
    }

    /** Ids the app gives messages not yet on the server (negative, from a reserved range). */
    public static boolean isLocalId(int id) {
        return id < 0 && id > -1000000000;
    }

    /** The dialog this message is in. */
    public long getDialogId() {
        return dialogId != 0 ? dialogId : getDialogId(messageOwner);
    }

    /** The name the message's document is stored under ("" when it has none). */
    public String getFileName() {
        if (messageOwner != null && messageOwner.media instanceof TLRPC.TL_messageMediaDocument) {
            return FileHelper.getFileName(null, ((TLRPC.TL_messageMediaDocument) messageOwner.media).document);
        }
        return "";
    }

    /** Load state kept with a message when it is copied (cached file, media and attachment states). */
    public int cachedState;
    public int mediaState;
    public int attachState;

    /** Left out of lists: a restricted, expired or hidden message. */
    public boolean isExcluded() {
        return isRestricted || isExpired || isHidden;
    }

    public int getId() {
        return messageOwner.id;
    }

    /** The channel a message was posted in, or 0. */
    public static long getChannelId(TLRPC.Message message) {
        return message.peer_id == null ? 0 : message.peer_id.channel_id;
    }

    /** The dialog a message belongs to: the user's id, or the negated chat or channel id. */
    public static long getDialogId(TLRPC.Message message) {
        TLRPC.Peer peer = message.peer_id;
        if (peer == null) {
            return 0;
        }
        if (peer.channel_id != 0) {
            return -peer.channel_id;
        }
        if (peer.chat_id != 0) {
            return -peer.chat_id;
        }
        return peer.user_id;
    }

    /** The peer id of a dialog id: dialog ids of chats are negated peer ids. */
    public static long toPeerId(long dialogId) {
        return dialogId < 0 ? -dialogId : dialogId;
    }

    /** The text shown for the message; null until it is built again from the message. */
    public CharSequence messageText;
    public boolean forceUpdate;

    /** Marks the shown text to be built again from the message, after its action changed. */
    public void updateMessageText() {
        messageText = null;
        forceUpdate = true;
    }

    /** Makes sure the message has a reactions record to show and change (an empty one if none came). */
    public void prepareReactions() {
        if (messageOwner != null && messageOwner.reactions == null) {
            messageOwner.reactions = new TLRPC.MessageReactions();
        }
    }
}
