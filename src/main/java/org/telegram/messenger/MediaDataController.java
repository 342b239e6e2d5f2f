package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;

/** Per-account media data: stickers, recent items, media counters and the like. */
public class MediaDataController extends MessagesHost {

    @Override
    public int getCurrentAccount() {
        return currentAccount;
    }

    /** Stores a dialog's (or, with a topic id, a topic's) count of one media type as current, on the storage queue. */
    public void saveMediaCount(long dialogId, long topicId, int type, int count) {
        getMessagesStorage().getStorageQueue().postRunnable(() -> {
            try {
                org.telegram.SQLite.SQLitePreparedStatement state;
                if (topicId != 0) {
                    state = getMessagesStorage().database.executeFast("REPLACE INTO media_counts_topics VALUES(?, ?, ?, ?, ?)");
                    state.requery();
                    state.bindLong(1, dialogId);
                    state.bindLong(2, topicId);
                    state.bindInteger(3, type);
                    state.bindInteger(4, count);
                    state.bindInteger(5, 0);
                } else {
                    state = getMessagesStorage().database.executeFast("REPLACE INTO media_counts_v2 VALUES(?, ?, ?, ?)");
                    state.requery();
                    state.bindLong(1, dialogId);
                    state.bindInteger(2, type);
                    state.bindInteger(3, count);
                    state.bindInteger(4, 0);
                }
                state.step();
                state.dispose();
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }

    private static final MediaDataController[] instances = new MediaDataController[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;

    public static MediaDataController getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new MediaDataController(account);
            }
            return instances[account];
        }
    }

    /** Installed sticker sets by id, filled as sets are loaded or restored. */
    public static class StickerSetMap extends java.util.HashMap<Long, org.telegram.tgnet.TLRPC.TL_messages_stickerSet> {
        public void putSet(org.telegram.tgnet.TLRPC.TL_messages_stickerSet set, long id) {
            put(id, set);
        }
    }

    /** Single messages fetched from the server, by "dialog_id". */
    public final java.util.HashMap<String, org.telegram.tgnet.TLRPC.Message> loadedMessages = new java.util.HashMap<>();

    /** Sticker searches in flight: the query and its request id. */
    public final java.util.HashMap<StickerSearchQuery, Integer> stickerSearchRequests = new java.util.HashMap<>();

    public static final int STICKER_TYPES = 7;
    /** The plain sticker sets' type. */
    public static final int TYPE_IMAGE = 0;

    public final java.util.ArrayList<org.telegram.tgnet.TLRPC.TL_messages_stickerSet>[] stickerSets = new java.util.ArrayList[STICKER_TYPES];
    public final long[] stickerSetHashes = new long[STICKER_TYPES];
    public final int[] loadDates = new int[STICKER_TYPES];
    public final StickerSetMap stickerSetsById = new StickerSetMap();
    public final StickerSetMap installedSetsById = new StickerSetMap();
    public final java.util.HashMap<String, org.telegram.tgnet.TLRPC.TL_messages_stickerSet> stickerSetsByName = new java.util.HashMap<>();
    public final java.util.HashSet<Long> archivedSetIds = new java.util.HashSet<>();

    /** The list's hash as the server computes it: each set's hash folded in, in list order, archived sets left out. */
    public static long calcHash(java.util.ArrayList<org.telegram.tgnet.TLRPC.TL_messages_stickerSet> sets) {
        long acc = 0;
        for (org.telegram.tgnet.TLRPC.TL_messages_stickerSet set : sets) {
            if (set.set.archived) {
                continue;
            }
            acc ^= acc >>> 21;
            acc ^= acc << 35;
            acc ^= acc >>> 4;
            acc += set.set.hash;
        }
        return acc;
    }

    /**
     * Asks the server for a sticker type's sets (with the stored hash unless force), records the
     * answer's hash and date, and posts stickersDidLoad; onFinish then gets null.
     */
    public void loadStickers(int type, boolean cache, boolean useHash, boolean force, ResultCallback3 onFinish) {
        org.telegram.tgnet.TLRPC.TL_messages_getAllStickers req = new org.telegram.tgnet.TLRPC.TL_messages_getAllStickers();
        req.hash = force ? 0 : stickerSetHashes[type];
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof org.telegram.tgnet.TLRPC.TL_messages_allStickers) {
                org.telegram.tgnet.TLRPC.TL_messages_allStickers res = (org.telegram.tgnet.TLRPC.TL_messages_allStickers) response;
                stickerSetHashes[type] = res.hash;
                loadDates[type] = (int) (System.currentTimeMillis() / 1000);
                for (org.telegram.tgnet.TLRPC.StickerSet set : res.sets) {
                    updateArchivedState(set.id, set.archived);
                }
            }
            getNotificationCenter().postNotificationName(NotificationCenter.stickersDidLoad, type);
            if (onFinish != null) {
                onFinish.onResult(null);
            }
        }));
    }

    public void reloadStickers(int type, boolean cache, boolean force) {
        loadStickers(type, cache, false, force, null);
    }

    /** Installing a set archived others: they are marked archived (the screen, when open, shows them from there). */
    public void showArchivedStickersResult(org.telegram.ui.StickersActivity activity, boolean install, int account, org.telegram.tgnet.TLRPC.TL_messages_stickerSetInstallResultArchive result) {
        for (org.telegram.tgnet.TLRPC.StickerSetCovered covered : result.sets) {
            if (covered.set != null) {
                updateArchivedState(covered.set.id, true);
            }
        }
    }

    /**
     * Tells over the container (else the fragment's layout) that the set was added to or removed from the
     * stickers of the given type. showSettings has no caller that sets it.
     */
    public void showStickerSetResult(android.content.Context context, int account, org.telegram.ui.ActionBar.BaseFragment fragment, android.widget.FrameLayout container, boolean installed, org.telegram.tgnet.TLObject response, org.telegram.tgnet.TLRPC.StickerSet set, org.telegram.tgnet.TLRPC.Document document, int type, boolean showSettings) {
        if (set == null) {
            return;
        }
        String name = set.title != null ? set.title : set.short_name;
        String text = installed
                ? LocaleController.formatString("StickerSetAdded", null, com.rovegram.messenger.R.string.StickerSetAdded, name)
                : LocaleController.formatString("StickerSetRemoved", null, com.rovegram.messenger.R.string.StickerSetRemoved, name);
        org.telegram.ui.Components.BulletinFactory factory = container != null
                ? org.telegram.ui.Components.BulletinFactory.of(container, null)
                : org.telegram.ui.Components.BulletinFactory.of(fragment);
        if (factory.canShowBulletin()) {
            factory.createSimpleBulletin(text).show();
        }
    }

    /** The last answers of the preference-backed loads (PreferenceRequestDelegate), by slot 0..2. */
    public final org.telegram.tgnet.TLObject[] preferenceResponses = new org.telegram.tgnet.TLObject[3];

    /**
     * Keeps a preference-backed load's answer in its slot and stores when it came (seconds) in preferences under
     * "preferenceLoadTime" + slot. A null response (an error) changes nothing. What each slot loads is not told
     * by any caller.
     */
    public void applyPreferenceResponse(int slot, org.telegram.tgnet.TLObject response, android.content.SharedPreferences preferences) {
        if (response == null) {
            return;
        }
        preferenceResponses[slot] = response;
        if (preferences != null) {
            preferences.edit().putInt("preferenceLoadTime" + slot, (int) (System.currentTimeMillis() / 1000)).apply();
        }
    }

    // Emoji status lists by type (EmojiStatusLoader): 0..EMOJI_STATUS_TYPES-1.
    public static final int EMOJI_STATUS_TYPES = 4;
    public final boolean[] emojiStatusRequested = new boolean[EMOJI_STATUS_TYPES];
    public final boolean[] emojiStatusCompleted = new boolean[EMOJI_STATUS_TYPES];
    public final Runnable[] emojiStatusCallbacks = new Runnable[EMOJI_STATUS_TYPES];
    public final long[] emojiStatusHashes = new long[EMOJI_STATUS_TYPES];
    public final java.util.ArrayList<org.telegram.tgnet.TLRPC.EmojiStatus>[] emojiStatusLists = new java.util.ArrayList[EMOJI_STATUS_TYPES];
    public final boolean[] emojiStatusLoaded = new boolean[EMOJI_STATUS_TYPES];
    public final boolean[] emojiStatusLoading = new boolean[EMOJI_STATUS_TYPES];

    /** A type's emoji statuses finished loading (fromCache: the cached list was read): emojiStatusesDidLoad (type, fromCache) on the UI thread. */
    public void notifyStatusLoaded(int type, boolean fromCache) {
        AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.emojiStatusesDidLoad, type, fromCache));
    }

    /**
     * The last answers of the loads RequestCallback relays (MediaDataResponseTask modes 0..5, and slot 6 for
     * MediaDataRequestResultTask 0). No caller tells what each mode loads: the answer is kept and
     * mediaDataResponse (mode) posted.
     */
    public final org.telegram.tgnet.TLObject[] loadedResponses = new org.telegram.tgnet.TLObject[7];

    public void applyResponse(int mode, org.telegram.tgnet.TLObject response) {
        if (response == null) {
            return;
        }
        loadedResponses[mode] = response;
        getNotificationCenter().postNotificationName(NotificationCenter.mediaDataResponse, mode);
    }

    public org.telegram.tgnet.TLRPC.TL_help_premiumPromo premiumPromo;
    public int premiumPromoUpdateDate;

    /** Keeps the premium promotion and when it came (seconds); posts premiumPromoUpdated on the UI thread. */
    public void processPremiumPromo(org.telegram.tgnet.TLRPC.TL_help_premiumPromo promo, int date, boolean fromCache) {
        premiumPromo = promo;
        premiumPromoUpdateDate = date;
        AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.premiumPromoUpdated, fromCache));
    }

    // Featured sets, by slot: 0 stickers, 1 emoji (FeaturedStickersLoader).
    public final boolean[] featuredLoading = new boolean[2];
    public final boolean[] featuredLoaded = new boolean[2];
    public final java.util.ArrayList<org.telegram.tgnet.TLRPC.StickerSetCovered>[] featuredSets = new java.util.ArrayList[]{new java.util.ArrayList<>(), new java.util.ArrayList<>()};
    public final java.util.ArrayList<Long>[] unreadFeatured = new java.util.ArrayList[]{new java.util.ArrayList<>(), new java.util.ArrayList<>()};
    public final boolean[] featuredPremium = new boolean[2];
    public final int[] featuredLoadDate = new int[2];
    public final long[] featuredHash = new long[2];

    /**
     * Featured sets loaded (from the cache when fromCache): kept in the slot (emoji: 1, else 0) with their unread
     * ids, date and hash; loading ends and featuredStickersDidLoad (emoji) is posted on the UI thread. A null
     * list (nothing cached) keeps the slot's sets.
     */
    public void applyFeatured(boolean emoji, java.util.ArrayList<org.telegram.tgnet.TLRPC.StickerSetCovered> sets, java.util.ArrayList<Long> unread, boolean premium, boolean fromCache, int date, long hash) {
        int slot = emoji ? 1 : 0;
        AndroidUtilities.runOnUIThread(() -> {
            if (sets != null) {
                featuredSets[slot] = sets;
                unreadFeatured[slot] = unread;
                featuredPremium[slot] = premium;
                featuredLoadDate[slot] = date;
                featuredHash[slot] = hash;
            }
            featuredLoading[slot] = false;
            featuredLoaded[slot] = true;
            getNotificationCenter().postNotificationName(NotificationCenter.featuredStickersDidLoad, emoji);
        });
    }

    /** Marks the cached set archived or not; an archived set's id is kept in archivedSetIds. */
    public void updateArchivedState(long setId, boolean archived) {
        org.telegram.tgnet.TLRPC.TL_messages_stickerSet set = stickerSetsById.get(setId);
        if (set != null && set.set != null) {
            set.set.archived = archived;
        }
        if (archived) {
            archivedSetIds.add(setId);
        } else {
            archivedSetIds.remove(setId);
        }
    }

    /** Stores the ids of one type's sets with their load date and hash, on the storage queue. */
    public void saveStickerSets(int type, int date, long hash, java.util.ArrayList<org.telegram.tgnet.TLRPC.TL_messages_stickerSet> sets) {
        StringBuilder ids = new StringBuilder();
        for (org.telegram.tgnet.TLRPC.TL_messages_stickerSet set : sets) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(set.set.id);
        }
        String value = ids.toString();
        getMessagesStorage().getStorageQueue().postRunnable(() -> {
            try {
                org.telegram.SQLite.SQLitePreparedStatement state = getMessagesStorage().database.executeFast("REPLACE INTO sticker_sets VALUES(?, ?, ?, ?)");
                state.requery();
                state.bindInteger(1, type);
                state.bindInteger(2, date);
                state.bindLong(3, hash);
                state.bindString(4, value);
                state.step();
                state.dispose();
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }

    private MediaDataController(int account) {
        currentAccount = account;
        for (int a = 0; a < STICKER_TYPES; a++) {
            stickerSets[a] = new java.util.ArrayList<>();
        }
    }

    /**
     * Reads the stored messages of a dialog with the given ids (from messages_v2, on the calling
     * thread); ids with no stored message are left out. threadId and fromCache change nothing here.
     */
    public java.util.ArrayList<MessageObject> loadMessagesByIds(long dialogId, long threadId, java.util.ArrayList<Integer> ids, boolean fromCache) {
        java.util.ArrayList<MessageObject> result = new java.util.ArrayList<>();
        for (int id : ids) {
            try {
                org.telegram.SQLite.SQLiteCursor cursor = getMessagesStorage().database.queryFinalized("SELECT date, text FROM messages_v2 WHERE mid = ? AND uid = ?", id, dialogId);
                if (cursor.next()) {
                    org.telegram.tgnet.TLRPC.TL_message message = new org.telegram.tgnet.TLRPC.TL_message();
                    message.id = id;
                    message.date = cursor.intValue(0);
                    message.message = cursor.stringValue(1);
                    result.add(new MessageObject(currentAccount, message, false, false));
                }
                cursor.dispose();
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
        return result;
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    /** Keeps a loaded sticker set by id and by short name. */
    public void putStickerSet(org.telegram.tgnet.TLRPC.TL_messages_stickerSet set) {
        if (set == null || set.set == null) {
            return;
        }
        stickerSetsById.putSet(set, set.set.id);
        if (set.set.short_name != null) {
            stickerSetsByName.put(set.set.short_name.toLowerCase(), set);
        }
    }
}
