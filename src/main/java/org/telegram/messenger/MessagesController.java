package org.telegram.messenger;

import android.app.Activity;
import android.content.SharedPreferences;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Set;
import java.util.Map;
import java.util.ArrayList;

/** Per-account messaging state: its settings and the objects the account knows. */
public class MessagesController implements NotificationCenter.NotificationCenterDelegate {

    private static final MessagesController[] instances = new MessagesController[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    /** Whether links open in the in-app browser (the server's config). */
    public boolean inAppBrowser;

    /** The host of the app's public links (https://linkPrefix/username); the server's config may change it. */
    public String linkPrefix = "link.example";
    /** A web address from the server's config (host and path, maybe without a scheme), opened from an alert. */
    public String S6 = "link.example";
    /** The account's last exported temporary contact link (null until one is exported). */
    public org.telegram.tgnet.TLRPC.TL_exportedContactToken cachedContactToken;

    /** Set when the server restricted this account. */
    public boolean restricted;
    /** The update mask of redrawing the rows of the selected (opened) dialog. */
    public static final int UPDATE_MASK_SELECT_DIALOG = 512;

    /** Whether the chat named in args ("user_id" or "chat_id") may be opened from fragment: not when the account was removed from it. */
    public boolean checkCanOpenChat(android.os.Bundle args, org.telegram.ui.ActionBar.BaseFragment fragment, Object message, Object progress) {
        if (args == null || fragment == null) {
            return false;
        }
        long chatId = args.getLong("chat_id", 0);
        TLRPC.Chat chat = chatId != 0 ? getChat(chatId) : null;
        return chat == null || !chat.kicked;
    }

    /** Set from the server's config: payments are not offered to this account. */
    public boolean paymentsDisabled;
    /** Exchange rates from the server's config (each setting's value is an ExchangeRate; 0 until known). */
    public final ExchangeRates exchangeRates = new ExchangeRates();

    public static class ExchangeRates {
        public final RateSetting starsToUsd = new RateSetting();
    }

    public static class RateSetting {
        public Object value = new ExchangeRate(0);
    }
    /** Set from the server's config: premium cannot be bought by this account. */
    public boolean premiumPurchaseBlocked;

    /** The premium setting that hides ads is on for this account. */
    public boolean premiumHidesAds() {
        return getMainSettings(currentAccount).getBoolean("hideAds", false);
    }

    public boolean isPremiumBlocked() {
        return premiumPurchaseBlocked;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public static MessagesController getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new MessagesController(account);
            }
            return instances[account];
        }
    }

    private MessagesController(int account) {
        currentAccount = account;
        forumLastTopic = ApplicationLoader.applicationContext == null ? null : getMainSettings(account);
    }

    /** The last topic opened in each forum (keys from Keys.keyFor(chatId, "forumlasttopic")). */
    public final SharedPreferences forumLastTopic;

    /** The options the server sent. */
    public final AppConfig appConfig = new AppConfig();
    /** Why the server restricts sensitive content for this account (empty when it does not). */
    public String restrictionReason;
    /** How links open: "inapp" in the in-app browser (the default), otherwise outside the app. */
    public String linkOpenMode = "inapp";
    private final Map<Long, TLRPC.User> users = new ConcurrentHashMap<>();
    private final Map<Long, TLRPC.Chat> chats = new ConcurrentHashMap<>();
    /** Dialog ids the account has blocked. */
    public final Set<Long> blockedPeers = ConcurrentHashMap.newKeySet();
    /** How many recent participants a "read by" list asks a channel for. */
    public int readParticipantsLimit = 50;
    /** The account's common update sequence and each channel's own, as the server last reported them. */
    public int pts;
    public final org.telegram.messenger.support.LongSparseIntArray channelsPts = new org.telegram.messenger.support.LongSparseIntArray();
    /** The common sequence's date and the secret chats' qts, as the last applied state gave them. */
    public int updatesDate;
    public int qts;
    /** A getDifference is running. */
    public boolean updating;
    /** Messages being sent: by temporary id, or by "tempId_scheduledDate" when scheduled; and the lists that show them. */
    public final app.collection.MessageCache messageCache = new app.collection.MessageCache();
    public final java.util.HashMap<String, MessageEntry> pendingMessages = new java.util.HashMap<>();
    public final ArrayList<MessageEntry> sessionEntries = new ArrayList<>();
    public final ArrayList<MessageEntry> visibleEntries = new ArrayList<>();

    /** Drops a pending message from every list that shows it. */
    public void removeEntry(MessageEntry entry) {
        sessionEntries.remove(entry);
        visibleEntries.remove(entry);
    }

    private final Map<Long, TLRPC.ChatFull> fullChats = new ConcurrentHashMap<>();
    private final Map<Long, TLRPC.Dialog> dialogs = new ConcurrentHashMap<>();

    /** The cached full info of a chat, or null until it is loaded. */
    private final Map<Long, TLRPC.UserFull> fullUsers = new ConcurrentHashMap<>();

    /** The full info of a user as last loaded, or null. */
    public TLRPC.UserFull getUserFull(long userId) {
        return fullUsers.get(userId);
    }

    /** A user's pinned messages as last read from storage, by user id. */
    public final Map<Long, UserPinnedUpdate> pinnedMessages = new ConcurrentHashMap<>();

    public void putUserFull(TLRPC.UserFull userFull) {
        if (userFull != null) {
            fullUsers.put(userFull.id, userFull);
        }
    }

    /** Asks the server for the account's dialogs; they and their users and chats are stored when they come. */
    public void loadDialogs() {
        TLRPC.TL_messages_getDialogs req = new TLRPC.TL_messages_getDialogs();
        req.limit = 100;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.TL_messages_dialogs) {
                TLRPC.TL_messages_dialogs res = (TLRPC.TL_messages_dialogs) response;
                putUsers(res.users, false);
                putChats(res.chats, false);
                res.dialogs.forEach(this::putDialog);
                AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dialogsNeedReload));
            }
        });
    }

    /** Asks the server for a group's full info; its users, chats and the info are stored when it comes. */
    public void loadFullChat(long chatId, Object unused, int classGuid) {
        TLRPC.TL_messages_getFullChat req = new TLRPC.TL_messages_getFullChat();
        req.chat_id = chatId;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.TL_messages_chatFull) {
                TLRPC.TL_messages_chatFull res = (TLRPC.TL_messages_chatFull) response;
                putUsers(res.users, false);
                putChats(res.chats, false);
                putChatFull(res.full_chat);
                getNotificationCenter().postNotificationName(NotificationCenter.chatInfoDidLoad, res.full_chat);
            }
        });
    }

    /**
     * Sets a chat's photo (an uploaded file or video, or a photo on the server); with none given it
     * removes the current one. The local chat changes at once; the server is asked (channels.editPhoto)
     * and its answer taken in; onDone runs on the UI thread once it answered.
     */
    public void changeChatAvatar(long chatId, TLRPC.InputPhoto photo, TLRPC.InputFile file, TLRPC.InputFile video, Object emojiMarkup, double videoStartTs, String videoPath, TLRPC.FileLocation small, TLRPC.FileLocation big, Runnable onDone) {
        TLRPC.Chat chat = getChat(chatId);
        if (chat == null) {
            if (onDone != null) {
                onDone.run();
            }
            return;
        }
        TLRPC.TL_channels_editPhoto req = new TLRPC.TL_channels_editPhoto();
        req.channel = getInputChannel(chat);
        if (photo == null && file == null && video == null) {
            chat.photo = null;
            req.photo = new TLRPC.TL_inputChatPhotoEmpty();
        } else {
            chat.photo = new TLRPC.ChatPhoto();
            chat.photo.photo_small = small;
            chat.photo.photo_big = big;
            if (photo != null) {
                req.photo = new TLRPC.TL_inputChatPhoto();
                ((TLRPC.TL_inputChatPhoto) req.photo).id = photo;
            } else {
                TLRPC.TL_inputChatUploadedPhoto uploaded = new TLRPC.TL_inputChatUploadedPhoto();
                uploaded.file = file;
                uploaded.video = video;
                uploaded.video_start_ts = videoStartTs;
                req.photo = uploaded;
            }
        }
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.Updates) {
                processUpdates((TLRPC.Updates) response, false);
            }
            if (onDone != null) {
                AndroidUtilities.runOnUIThread(onDone);
            }
        });
    }

    /** Links a chat (peerId -chat id) or bot to a community; done gets the answer and the error. */
    public void linkCommunityPeer(long peerId, long communityId, ResultCallback done) {
        TLRPC.Chat community = getChat(communityId);
        if (community == null) {
            return;
        }
        org.telegram.tgnet.tl.TL_communities.linkPeer req = new org.telegram.tgnet.tl.TL_communities.linkPeer();
        req.community = getInputChannel(community);
        req.peer = getInputPeer(peerId);
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> done.accept(response, error)));
    }

    /** The cached communities this account created or administers. */
    public java.util.ArrayList<TLRPC.Chat> getCommunities() {
        java.util.ArrayList<TLRPC.Chat> communities = new java.util.ArrayList<>();
        for (TLRPC.Chat chat : chats.values()) {
            if (chat.community && (chat.creator || chat.admin_rights != null)) {
                communities.add(chat);
            }
        }
        communities.sort((a, b) -> Long.compare(a.id, b.id));
        return communities;
    }

    /** Unlinks a chat (peerId -chat id) or bot from a community; done gets the answer and the error. */
    public void unlinkCommunityPeer(long peerId, long communityId, boolean revoke, boolean silent, ResultCallback done) {
        TLRPC.Chat community = getChat(communityId);
        if (community == null) {
            return;
        }
        org.telegram.tgnet.tl.TL_communities.unlinkPeer req = new org.telegram.tgnet.tl.TL_communities.unlinkPeer();
        req.community = getInputChannel(community);
        req.peer = getInputPeer(peerId);
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> done.accept(response, error)));
    }

    public TLRPC.ChatFull getChatFull(long chatId) {
        return fullChats.get(chatId);
    }

    /** The community's linked peers (from its full info) by their community status: 1 to 4 in first to fourth. */
    public app.util.MemberLists getMemberLists(long communityId) {
        app.util.MemberLists lists = new app.util.MemberLists();
        TLRPC.ChatFull full = getChatFull(communityId);
        if (full == null || full.linked_peers == null) {
            return lists;
        }
        for (org.telegram.tgnet.tl.TL_communities.CommunityPeer peer : full.linked_peers) {
            long dialogId = n5_2.o(peer.peer);
            Object object = dialogId > 0 ? getUser(dialogId) : getChat(-dialogId);
            int status = app.community.CommunityUtils.getCommunityStatus(currentAccount, dialogId);
            if (object != null && status >= 1 && status <= 4) {
                (status == 1 ? lists.first : status == 2 ? lists.second : status == 3 ? lists.third : lists.fourth).add(new ChatParticipant(object, status));
            }
        }
        return lists;
    }

    /** Pins (or unpins) the account's dialog with the chat in its chat list, here and on the server. */
    public void setPinned(long chatId, boolean pinned) {
        TLRPC.Dialog dialog = getDialog(-chatId);
        if (dialog != null) {
            dialog.pinned = pinned;
        }
        TLRPC.TL_messages_toggleDialogPin req = new TLRPC.TL_messages_toggleDialogPin();
        req.pinned = pinned;
        req.peer = new TLRPC.TL_inputDialogPeer();
        req.peer.peer = getInputPeer(-chatId);
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, null);
    }

    public void putChatFull(TLRPC.ChatFull chatFull) {
        if (chatFull != null) {
            fullChats.put(chatFull.id, chatFull);
        }
    }

    /** The account's dialog with this peer, if it has one. */
    public TLRPC.Dialog getDialog(long dialogId) {
        return dialogs.get(dialogId);
    }

    public void putDialog(TLRPC.Dialog dialog) {
        if (dialog != null) {
            dialogs.put(dialog.id, dialog);
        }
    }

    public TLRPC.User getUser(long id) {
        return users.get(id);
    }

    /** The user as a request names it (id and access hash); only the id when the user is not known. */
    public TLRPC.InputUser getInputUser(long id) {
        TLRPC.InputUser inputUser = new TLRPC.TL_inputUser();
        inputUser.user_id = id;
        TLRPC.User user = getUser(id);
        if (user != null) {
            inputUser.access_hash = user.access_hash;
        }
        return inputUser;
    }

    public TLRPC.Chat getChat(long id) {
        return chats.get(id);
    }

    public void putUser(TLRPC.User user) {
        if (user != null) {
            users.put(user.id, user);
        }
    }

    /** fromCache: the user comes from local storage; a loaded user is not replaced by a cached one. */
    public void putUser(TLRPC.User user, boolean fromCache, boolean force) {
        if (user != null && (!fromCache || force || !users.containsKey(user.id))) {
            users.put(user.id, user);
        }
    }

    public void putChat(TLRPC.Chat chat) {
        if (chat != null) {
            chats.put(chat.id, chat);
        }
    }

    public void putUsers(ArrayList<TLRPC.User> list) {
        if (list != null) {
            for (TLRPC.User user : list) {
                putUser(user);
            }
        }
    }

    public void putChats(ArrayList<TLRPC.Chat> list) {
        if (list != null) {
            for (TLRPC.Chat chat : list) {
                putChat(chat);
            }
        }
    }

    public boolean isBlockedDialog(long dialogId) {
        return blockedPeers.contains(dialogId);
    }

    /** The peer a request names for a dialog: users by id, chats by id, channels by id and access hash. */
    /** The input peer of a chat (a channel carries its access hash). */
    public static TLRPC.InputPeer getInputPeer(TLRPC.Chat chat) {
        TLRPC.InputPeer peer;
        if (ChatUtils.isChannel(chat)) {
            peer = new TLRPC.TL_inputPeerChannel();
            peer.channel_id = chat.id;
            peer.access_hash = chat.access_hash;
        } else {
            peer = new TLRPC.TL_inputPeerChat();
            peer.chat_id = chat.id;
        }
        return peer;
    }

    public TLRPC.InputPeer getInputPeer(long dialogId) {
        TLRPC.InputPeer peer;
        if (dialogId > 0) {
            TLRPC.User user = getUser(dialogId);
            if (user != null && user.self || dialogId == AccountRegistry.getInstance(currentAccount).getClientUserId()) {
                return new TLRPC.TL_inputPeerSelf();
            }
            peer = new TLRPC.TL_inputPeerUser();
            peer.user_id = dialogId;
            peer.access_hash = user != null ? user.access_hash : 0;
        } else {
            TLRPC.Chat chat = getChat(-dialogId);
            if (ChatUtils.isChannel(chat)) {
                peer = new TLRPC.TL_inputPeerChannel();
                peer.channel_id = -dialogId;
                peer.access_hash = chat.access_hash;
            } else {
                peer = new TLRPC.TL_inputPeerChat();
                peer.chat_id = -dialogId;
            }
        }
        return peer;
    }

    private SearchController searchController;

    public SearchController getSearchController() {
        if (searchController == null) {
            searchController = new SearchController(currentAccount);
        }
        return searchController;
    }

    /** The known user or chat with this public username (any case), or null. */
    public TLObject resolveUsername(String username) {
        for (TLRPC.User user : users.values()) {
            if (username.equalsIgnoreCase(user.username)) {
                return user;
            }
        }
        for (TLRPC.Chat chat : chats.values()) {
            if (username.equalsIgnoreCase(chat.username)) {
                return chat;
            }
        }
        return null;
    }

    public TLRPC.InputPeer getInputPeer(TLRPC.Peer peer) {
        return getInputPeer(peer.user_id != 0 ? peer.user_id : peer.chat_id != 0 ? -peer.chat_id : -peer.channel_id);
    }

    /** The peer a request names for a user or chat object. */
    public static TLRPC.InputPeer toInputPeer(TLObject object) {
        TLRPC.InputPeer peer;
        if (object instanceof TLRPC.User) {
            TLRPC.User user = (TLRPC.User) object;
            peer = new TLRPC.TL_inputPeerUser();
            peer.user_id = user.id;
            peer.access_hash = user.access_hash;
        } else if (ChatUtils.isChannel((TLRPC.Chat) object)) {
            TLRPC.Chat chat = (TLRPC.Chat) object;
            peer = new TLRPC.TL_inputPeerChannel();
            peer.channel_id = chat.id;
            peer.access_hash = chat.access_hash;
        } else {
            peer = new TLRPC.TL_inputPeerChat();
            peer.chat_id = ((TLRPC.Chat) object).id;
        }
        return peer;
    }

    public static TLRPC.InputChannel getInputChannel(TLRPC.Chat chat) {
        TLRPC.InputChannel channel = new TLRPC.TL_inputChannel();
        channel.channel_id = chat.id;
        channel.access_hash = chat.access_hash;
        return channel;
    }

    /** Takes in the users and chats an Updates answer carries. */
    public void processUpdates(TLRPC.Updates updates, boolean fromQueue) {
        putUsers(updates.users);
        putChats(updates.chats);
    }

    /** Records the common update sequence that an answer moved to; channelId 0 when not a channel. */
    public void processPts(int newPts, int channelId, int ptsCount) {
        pts = Math.max(pts, newPts);
    }

    public void processChannelPts(int newPts, int ptsCount, long channelId) {
        synchronized (channelsPts) {
            channelsPts.put(channelId, Math.max(channelsPts.get(channelId), newPts));
        }
    }

    /** Moves the account's update state to the one an answer gave (saved when save is set). */
    public void applyUpdatesState(int pts, int date, int qts, boolean save) {
        this.pts = pts;
        this.updatesDate = date;
        this.qts = qts;
        if (save) {
            getMainPreferences().edit().putInt("pts", pts).putInt("date", date).putInt("qts", qts).apply();
        }
    }

    /**
     * Removes deleted messages locally (cacheOnly: the server already deleted them) and tells the
     * screens through messagesDeleted (ids, channel id or 0).
     */
    public void updateMessageIds(ArrayList<Integer> ids, ArrayList<Long> randomIds, Object encryptedChat, long dialogId, boolean forAll, int mode, boolean cacheOnly, long taskId, Object taskRequest, int topicId) {
        long channelId = dialogId < 0 && ChatUtils.isChannel(getChat(-dialogId)) ? -dialogId : 0;
        getNotificationCenter().postNotificationName(NotificationCenter.messagesDeleted, new ArrayList<>(ids), channelId);
    }

    public static SharedPreferences getMainSettings(int account) {
        return ApplicationLoader.applicationContext.getSharedPreferences("main_settings" + account, Activity.MODE_PRIVATE);
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("main_settings", Activity.MODE_PRIVATE);
    }

    public SharedPreferences getMainPreferences() {
        return getMainSettings(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    private StoriesController storiesController;

    /** The stories stored for a peer, or null when none are. */
    public org.telegram.tgnet.tl.TL_stories.PeerStories getPeerStories(long dialogId) {
        StoriesController.Storage storage = getStoriesController().storage;
        synchronized (storage) {
            java.util.HashMap<Integer, org.telegram.tgnet.tl.TL_stories.StoryItem> stories = storage.stories.get(dialogId);
            if (stories == null || stories.isEmpty()) {
                return null;
            }
            org.telegram.tgnet.tl.TL_stories.PeerStories peerStories = new org.telegram.tgnet.tl.TL_stories.PeerStories();
            peerStories.stories.addAll(stories.values());
            return peerStories;
        }
    }

    public synchronized StoriesController getStoriesController() {
        if (storiesController == null) {
            storiesController = new StoriesController(currentAccount);
        }
        return storiesController;
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public void putUsers(ArrayList<TLRPC.User> list, boolean fromCache) {
        putUsers(list);
    }

    public void putChats(ArrayList<TLRPC.Chat> list, boolean fromCache) {
        putChats(list);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public MessagesController getMessagesController() {
        return this;
    }

    /** The permissions the account granted to connected wallet apps (WalletConnection.permissionKey plus a right). */
    public final java.util.HashSet<String> walletPermissions = new java.util.HashSet<>();

    /** fromCache: the chat comes from local storage and doesn't replace a loaded one. */
    public void putChat(TLRPC.Chat chat, boolean fromCache) {
        if (chat != null && (!fromCache || !chats.containsKey(chat.id))) {
            chats.put(chat.id, chat);
        }
    }

    /**
     * Loads a chat (dialogId is the negated chat id) from the server and stores it; callback
     * completes on the UI thread. Returns what cancels the request.
     */
    public Runnable requestChat(long dialogId, int classGuid, org.telegram.messenger.ActionCallback callback) {
        TLRPC.TL_messages_getChats req = new TLRPC.TL_messages_getChats();
        req.id.add(-dialogId);
        int reqId = getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.messages_Chats) {
                putChats(((TLRPC.messages_Chats) response).chats, false);
            }
            if (callback != null) {
                callback.onComplete();
            }
        }));
        return () -> getConnectionsManager().cancelRequest(reqId, true);
    }

    /**
     * The sequence an update belongs to: 0 the account's pts, 1 the secret chats' qts, 2 a
     * channel's pts, -1 none.
     */
    public static int getUpdateType(TLRPC.Update update) {
        if (update instanceof TL_update.TL_updateNewEncryptedMessage) {
            return 1;
        }
        if (update.channel_id != 0) {
            return 2;
        }
        return update.pts != 0 ? 0 : -1;
    }

    public static int getUpdatePts(TLRPC.Update update) {
        return update.pts;
    }

    public static long getUpdateChannelId(TLRPC.Update update) {
        return update.channel_id;
    }

    /** A reaction's hash: the emoticon's, or the custom emoji's document id. */
    public static long getReactionHash(TLRPC.Reaction reaction) {
        if (reaction instanceof TLRPC.TL_reactionEmoji) {
            return ((TLRPC.TL_reactionEmoji) reaction).emoticon.hashCode();
        }
        if (reaction instanceof TLRPC.TL_reactionCustomEmoji) {
            return ((TLRPC.TL_reactionCustomEmoji) reaction).document_id;
        }
        return 0;
    }

    /** Request replies reach the controller as a notification observer (RequestResultHandler); it observes no notification itself. */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
    }

    /** The user (a positive dialog id) or chat (a negated id) of a dialog; null when unknown. */
    public org.telegram.tgnet.TLObject getUserOrChat(long dialogId) {
        return dialogId >= 0 ? getUser(dialogId) : getChat(-dialogId);
    }

    /** Chats joined whose join brought no "joined" service message: the chat shows a local one. */
    public final java.util.HashSet<Long> joinedWithoutMessage = new java.util.HashSet<>();

    /** Records that the user joined chatId and no service message came with it (the local "joined" line). */
    public void addJoinedMessage(long chatId, boolean ignoreLeft) {
        joinedWithoutMessage.add(chatId);
    }

    /** The suggestions the server made (e.g. "SETUP_PASSKEY"), by dialog (0: app-wide), as "dialogId:suggestion". */
    public final java.util.HashSet<String> pendingSuggestions = new java.util.HashSet<>();

    /** Drops a suggestion once it was followed or dismissed. */
    public void removeSuggestion(long dialogId, String suggestion) {
        pendingSuggestions.remove(dialogId + ":" + suggestion);
    }

    /** Loads the dialog's chat (dialogId: a negated chat id) from the server again; force reloads one already stored. Users are not reloaded. */
    public void reloadDialog(int classGuid, long dialogId, boolean force) {
        if (dialogId < 0 && (force || getChat(-dialogId) == null)) {
            requestChat(dialogId, classGuid, null);
        }
    }

    /**
     * The widget of a message in the dialog, as far as it is known here: the listener gets the
     * registered widget session (or null) on the UI thread.
     */
    public void requestWidget(long messageId, long dialogId, boolean force, boolean cacheOnly,
                              Utilities.Callback<org.telegram.utils.twidget.WidgetSession> listener) {
        org.telegram.utils.twidget.WidgetSession widget = org.telegram.utils.twidget.WidgetCache.widgets.get(
                org.telegram.utils.twidget.WidgetCache.makeKey(currentAccount, (int) messageId, dialogId));
        AndroidUtilities.runOnUIThread(() -> listener.run(widget));
    }

    /** What DeferredActionTask kind 3 updates a dialog through: the controller itself. */
    public MessagesController getDialogUpdater() {
        return this;
    }

    /** Updates a dialog after its items changed: reloads its chat (force: also when stored), then runs done. */
    public void updateDialog(long dialogId, java.util.ArrayList items, boolean force, Runnable done) {
        reloadDialog(0, dialogId, force);
        if (done != null) {
            done.run();
        }
    }

    /** Whether the dialog (or its topic) is muted; chat is not needed for the check. */
    public boolean isDialogMuted(long dialogId, long topicId, TLRPC.Chat chat) {
        return NotificationsController.getInstance(currentAccount).isMuted(dialogId, topicId);
    }
}
