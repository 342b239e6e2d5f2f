/*
 * Keeps one local store per account: the constructor opens messages.db in the account's directory
 * and creates the tables it needs. Write methods read their inputs on the calling thread, then
 * post the SQL work to storageQueue. Reads (getUser, loadUsers, loadChats, getStoredPts) query the
 * database directly on the calling thread. Names written by putUsersAndChats are what getUser and
 * loadChats later read back. Bots' inline answers are kept only in memory, with an expiry time,
 * and are dropped when read after it.
 */
package org.telegram.messenger;

import java.io.File;
import java.util.ArrayList;

import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLiteException;

/** Per-account local store: an SQLite database, worked on from its own queue. */
public class MessagesStorage extends MessagesHost {

    /**
     * One slot per account index, filled on first getInstance. An index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final MessagesStorage[] instances = new MessagesStorage[AccountRegistry.MAX_ACCOUNT_COUNT];

    /** The tables the app's queries read and write. */
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS users(uid INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE IF NOT EXISTS user_settings(uid INTEGER PRIMARY KEY, info BLOB, pinned INTEGER)",
            "CREATE TABLE IF NOT EXISTS chat_pinned_v2(uid INTEGER, mid INTEGER, data BLOB, PRIMARY KEY(uid, mid))",
            "CREATE TABLE IF NOT EXISTS chat_pinned_count(uid INTEGER PRIMARY KEY, count INTEGER, end INTEGER)",
            "CREATE TABLE IF NOT EXISTS sticker_sets(type INTEGER PRIMARY KEY, date INTEGER, hash INTEGER, ids TEXT)",
            "CREATE TABLE IF NOT EXISTS chats(uid INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE IF NOT EXISTS media_counts_v2(uid INTEGER, type INTEGER, count INTEGER, old INTEGER, PRIMARY KEY(uid, type))",
            "CREATE TABLE IF NOT EXISTS media_counts_topics(uid INTEGER, topic_id INTEGER, type INTEGER, count INTEGER, old INTEGER, PRIMARY KEY(uid, topic_id, type))",
            "CREATE TABLE IF NOT EXISTS media_v4(mid INTEGER, uid INTEGER, date INTEGER, type INTEGER, data BLOB, PRIMARY KEY(mid, uid, type))",
            "CREATE TABLE IF NOT EXISTS channel_pts(uid INTEGER PRIMARY KEY, pts INTEGER)",
            "CREATE TABLE IF NOT EXISTS emoji_statuses(type INTEGER PRIMARY KEY, data BLOB)",
            "CREATE TABLE IF NOT EXISTS stickers_featured(id INTEGER PRIMARY KEY, data BLOB, unread BLOB, date INTEGER, hash INTEGER, premium INTEGER, emoji INTEGER)",
            "CREATE TABLE IF NOT EXISTS sharing_locations(uid INTEGER PRIMARY KEY, mid INTEGER, date INTEGER, period INTEGER, message BLOB, proximity INTEGER)",
            "CREATE TABLE IF NOT EXISTS widget_local_state(uid INTEGER, mid INTEGER, data TEXT, PRIMARY KEY(uid, mid))",
            "CREATE TABLE IF NOT EXISTS fact_checks(hash INTEGER PRIMARY KEY, data BLOB, expires INTEGER)",
            "CREATE TABLE IF NOT EXISTS message_languages(mid INTEGER, uid INTEGER, text TEXT, language TEXT, PRIMARY KEY(mid, uid))",
            "CREATE TABLE IF NOT EXISTS messages_v2(mid INTEGER, uid INTEGER, date INTEGER, text TEXT, url TEXT, PRIMARY KEY(mid, uid))",
            "CREATE TABLE IF NOT EXISTS search_recent(did INTEGER PRIMARY KEY, date INTEGER)",
            "CREATE TABLE IF NOT EXISTS business_replies(topic_id INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE IF NOT EXISTS quick_replies_messages(mid INTEGER, topic_id INTEGER, data BLOB, PRIMARY KEY(mid, topic_id))",
            "CREATE TABLE IF NOT EXISTS dialogs(did INTEGER PRIMARY KEY, last_mid INTEGER, inbox_max INTEGER, outbox_max INTEGER)",
            "CREATE TABLE IF NOT EXISTS web_recent_v3(id TEXT, type INTEGER, PRIMARY KEY(id, type))",
    };

    public final int currentAccount;
    /**
     * putMessages and updateMessage always post their SQL here, and putUsersAndChats does when
     * useQueue is set.
     */
    public final DispatchQueue storageQueue;
    /**
     * Opened once in the constructor. Write tasks use it on storageQueue, while the read methods
     * use it on whichever thread calls them.
     */
    public SQLiteDatabase database;

    public static MessagesStorage getInstance(int account) {
        // Locking the shared array means two threads asking for the same account get one instance
        // and one database.
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new MessagesStorage(account);
            }
            return instances[account];
        }
    }

    private MessagesStorage(int account) {
        currentAccount = account;
        storageQueue = new DispatchQueue("storageQueue_" + account);
        // Account 0 gets "" as the directory name; any other account gets "account" plus its
        // index, e.g. account 2 uses "account2".
        File dir = new File(ApplicationLoader.applicationContext.getFilesDir(), account == 0 ? "" : "account" + account);
        dir.mkdirs();
        database = new SQLiteDatabase(new File(dir, "messages.db"));
        try {
            // Each statement is CREATE TABLE IF NOT EXISTS, so reopening an existing database
            // keeps its tables and data. If one statement throws, the loop stops, later tables are
            // not created, the error is logged and the instance is still returned.
            for (String sql : SCHEMA) {
                database.executeFast(sql).stepThis().dispose();
            }
        } catch (SQLiteException e) {
            FileLog.e(e);
        }
    }

    /**
     * Stores a dialog's messages (id, date, text and the url of their web page), on the storage
     * queue. loadType, maxId, threadId and createDialog tell where the messages belong in the
     * dialog; every message is stored the same way here.
     */
    public void putMessages(int loadType, int maxId, int account, long dialogId, long threadId, org.telegram.tgnet.TLRPC.messages_Messages messages, boolean createDialog) {
        // Copied on the calling thread, so changes to messages.messages after this call do not
        // alter what the queued task writes.
        ArrayList<org.telegram.tgnet.TLRPC.Message> list = new ArrayList<>(messages.messages);
        storageQueue.postRunnable(() -> {
            try {
                // REPLACE on the (mid, uid) key overwrites a message that is stored again for the
                // same dialog instead of failing.
                org.telegram.SQLite.SQLitePreparedStatement state = database.executeFast("REPLACE INTO messages_v2 VALUES(?, ?, ?, ?, ?)");
                for (org.telegram.tgnet.TLRPC.Message message : list) {
                    // One prepared statement serves every row and is requeried before each row's
                    // values are bound.
                    state.requery();
                    state.bindInteger(1, message.id);
                    state.bindLong(2, dialogId);
                    state.bindInteger(3, message.date);
                    // A null text, a message without media, a media without a web page, or a page
                    // without a url is each stored as an empty string.
                    state.bindString(4, message.message == null ? "" : message.message);
                    org.telegram.tgnet.TLRPC.WebPage page = message.media != null ? message.media.webpage : null;
                    state.bindString(5, page != null && page.url != null ? page.url : "");
                    state.step();
                }
                state.dispose();
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }

    /** Stores a message changed in place (its text and detected language), on the storage queue. */
    public void updateMessage(long dialogId, org.telegram.tgnet.TLRPC.Message message) {
        // The id, text and language are read before posting, so later edits to the message object
        // do not change what is written.
        int id = message.id;
        String text = message.message == null ? "" : message.message;
        String language = message.originalLanguage;
        storageQueue.postRunnable(() -> {
            try {
                org.telegram.SQLite.SQLitePreparedStatement state = database.executeFast("REPLACE INTO message_languages VALUES(?, ?, ?, ?)");
                state.bindInteger(1, id);
                state.bindLong(2, dialogId);
                state.bindString(3, text);
                state.bindString(4, language == null ? "" : language);
                state.step();
                state.dispose();
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }

    /** A user stored by putUsersAndChats (id and name), or null; read on the calling thread. */
    public org.telegram.tgnet.TLRPC.User getUser(long id) {
        org.telegram.tgnet.TLRPC.User user = null;
        try {
            // Runs on the calling thread, not on storageQueue, so a user whose write is still
            // queued is not found yet.
            org.telegram.SQLite.SQLiteCursor cursor = database.queryFinalized("SELECT name FROM users WHERE uid = ?", id);
            if (cursor.next()) {
                user = new org.telegram.tgnet.TLRPC.TL_user();
                user.id = id;
                // putUsersAndChats stores "first last" joined by one space. The limit of 2 splits
                // at the first space only: "Ann Lee Smith" gives first "Ann" and last "Lee Smith",
                // and "Ann " (no last name) gives "Ann" and "".
                String[] name = cursor.stringValue(0).split(" ", 2);
                user.first_name = name[0];
                user.last_name = name.length > 1 ? name[1] : "";
            }
            cursor.dispose();
        } catch (Exception e) {
            FileLog.e(e);
        }
        return user;
    }

    /** Adds the stored users of the given ids to result (read on the calling thread); ids not stored are left out. */
    public void loadUsers(java.util.ArrayList<Long> ids, java.util.ArrayList result, boolean withStatus) {
        // One query per id through getUser. Results keep the order of ids, and ids with no row add
        // nothing.
        for (Long id : ids) {
            org.telegram.tgnet.TLRPC.User user = getUser(id);
            if (user != null) {
                result.add(user);
            }
        }
    }

    /** Adds the stored chats of the comma-separated ids to result (id and title; read on the calling thread). */
    public void loadChats(String ids, java.util.ArrayList result) {
        // Each part is trimmed and parsed. A part that does not parse, such as an empty one,
        // throws inside the try and is logged, and the remaining ids are still loaded.
        for (String part : ids.split(",")) {
            try {
                long id = Long.parseLong(part.trim());
                org.telegram.SQLite.SQLiteCursor cursor = database.queryFinalized("SELECT name FROM chats WHERE uid = ?", id);
                if (cursor.next()) {
                    org.telegram.tgnet.TLRPC.Chat chat = new org.telegram.tgnet.TLRPC.TL_chat();
                    chat.id = id;
                    chat.title = cursor.stringValue(0);
                    result.add(chat);
                }
                cursor.dispose();
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
    }

    /** Adds the users and chats a message names (its sender and its peer) to the id lists, once each. */
    public static void collectPeerIds(org.telegram.tgnet.TLRPC.Message message, java.util.ArrayList<Long> users, java.util.ArrayList<Long> chats, java.util.ArrayList<Long> channels) {
        // Looks at the sender first, then the peer; a null peer is skipped.
        for (org.telegram.tgnet.TLRPC.Peer peer : new org.telegram.tgnet.TLRPC.Peer[]{message.from_id, message.peer_id}) {
            if (peer == null) {
                continue;
            }
            if (peer.user_id != 0 && !users.contains(peer.user_id)) {
                users.add(peer.user_id);
            } else if (peer.chat_id != 0 && !chats.contains(peer.chat_id)) {
                chats.add(peer.chat_id);
            } else if (peer.channel_id != 0) {
                // Channel ids go to channels, or into chats when channels is null. The contains
                // check keeps each id once in whichever list receives it.
                java.util.ArrayList<Long> list = channels != null ? channels : chats;
                if (!list.contains(peer.channel_id)) {
                    list.add(peer.channel_id);
                }
            }
        }
    }

    /** A failed storage operation: logged. */
    public void handleError(Throwable e) {
        FileLog.e(e);
    }

    /** Stores the users' and chats' names by id, on the storage queue when useQueue is set. */
    public void putUsersAndChats(java.util.List<org.telegram.tgnet.TLRPC.User> users, java.util.List<org.telegram.tgnet.TLRPC.Chat> chats, boolean withTransaction, boolean useQueue) {
        // Returns early only when both lists are non-null and empty. With null users and an empty
        // chats list, the task still runs and writes nothing.
        if (users != null && users.isEmpty() && chats != null && chats.isEmpty()) {
            return;
        }
        Runnable put = () -> {
            try {
                // When set, both tables' writes run inside one transaction and are committed
                // together.
                if (withTransaction) {
                    database.beginTransaction();
                }
                if (users != null) {
                    org.telegram.SQLite.SQLitePreparedStatement state = database.executeFast("REPLACE INTO users VALUES(?, ?)");
                    for (org.telegram.tgnet.TLRPC.User user : users) {
                        state.requery();
                        state.bindLong(1, user.id);
                        // A null first or last name becomes "", so the single separating space is
                        // always present; getUser relies on it when splitting.
                        state.bindString(2, (user.first_name == null ? "" : user.first_name) + " " + (user.last_name == null ? "" : user.last_name));
                        state.step();
                    }
                    state.dispose();
                }
                if (chats != null) {
                    org.telegram.SQLite.SQLitePreparedStatement state = database.executeFast("REPLACE INTO chats VALUES(?, ?)");
                    for (org.telegram.tgnet.TLRPC.Chat chat : chats) {
                        state.requery();
                        state.bindLong(1, chat.id);
                        state.bindString(2, chat.title == null ? "" : chat.title);
                        state.step();
                    }
                    state.dispose();
                }
                if (withTransaction) {
                    database.commitTransaction();
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        };
        // Without the queue, the writes run synchronously on the calling thread before this method
        // returns.
        if (useQueue) {
            storageQueue.postRunnable(put);
        } else {
            put.run();
        }
    }

    /** The pts stored for a channel, 0 when none is stored. */
    public int getStoredPts(long channelId) {
        try {
            org.telegram.SQLite.SQLiteCursor cursor = database.queryFinalized("SELECT pts FROM channel_pts WHERE uid = ?", channelId);
            // No row gives 0, and so does a failed query, so a caller cannot tell the two cases
            // apart.
            int pts = cursor.next() ? cursor.intValue(0) : 0;
            cursor.dispose();
            return pts;
        } catch (Exception e) {
            FileLog.e(e);
            return 0;
        }
    }

    @Override
    public int getCurrentAccount() {
        return currentAccount;
    }

    public DispatchQueue getStorageQueue() {
        return storageQueue;
    }

    /** Bots' inline answers by cache key, with the time (ms) until which each may be reused. */
    private final java.util.concurrent.ConcurrentHashMap<String, Object[]> botCache = new java.util.concurrent.ConcurrentHashMap<>();

    /** Keeps a bot's inline answer for its cache_time seconds. */
    public void saveBotCache(String key, org.telegram.tgnet.TLObject result) {
        // Any other result type is not kept.
        if (result instanceof org.telegram.tgnet.TLRPC.TL_messages_botResults) {
            int seconds = ((org.telegram.tgnet.TLRPC.TL_messages_botResults) result).cache_time;
            // The multiplication uses 1000L so that a large cache_time does not overflow int. For
            // example, cache_time 300 gives an expiry of now + 300000 ms.
            botCache.put(key, new Object[]{result, System.currentTimeMillis() + seconds * 1000L});
        }
    }

    /** The kept answer for key, or null when none is kept or it is too old. */
    public org.telegram.tgnet.TLRPC.TL_messages_botResults getBotCache(String key) {
        Object[] entry = botCache.get(key);
        // A missing or expired entry is removed and null is returned. Because the test is strict,
        // an entry read in the same millisecond as its expiry is still returned.
        if (entry == null || (Long) entry[1] < System.currentTimeMillis()) {
            botCache.remove(key);
            return null;
        }
        return (org.telegram.tgnet.TLRPC.TL_messages_botResults) entry[0];
    }
}
