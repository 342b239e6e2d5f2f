package org.telegram.messenger;

import java.io.File;

import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLiteException;

/** Per-account local store: an SQLite database, worked on from its own queue. */
public class MessagesStorage extends MessagesHost {

    private static final MessagesStorage[] instances = new MessagesStorage[AccountRegistry.MAX_ACCOUNT_COUNT];

    /** The tables the app's queries read and write. */
    private static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS users(uid INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE IF NOT EXISTS sticker_sets(type INTEGER PRIMARY KEY, date INTEGER, hash INTEGER, ids TEXT)",
            "CREATE TABLE IF NOT EXISTS chats(uid INTEGER PRIMARY KEY, name TEXT)",
            "CREATE TABLE IF NOT EXISTS media_counts_v2(uid INTEGER, type INTEGER, count INTEGER, old INTEGER, PRIMARY KEY(uid, type))",
            "CREATE TABLE IF NOT EXISTS media_counts_topics(uid INTEGER, topic_id INTEGER, type INTEGER, count INTEGER, old INTEGER, PRIMARY KEY(uid, topic_id, type))",
            "CREATE TABLE IF NOT EXISTS media_v4(mid INTEGER, uid INTEGER, date INTEGER, type INTEGER, data BLOB, PRIMARY KEY(mid, uid, type))",
            "CREATE TABLE IF NOT EXISTS channel_pts(uid INTEGER PRIMARY KEY, pts INTEGER)",
            "CREATE TABLE IF NOT EXISTS widget_local_state(uid INTEGER, mid INTEGER, data TEXT, PRIMARY KEY(uid, mid))",
    };

    public final int currentAccount;
    public final DispatchQueue storageQueue;
    public SQLiteDatabase database;

    public static MessagesStorage getInstance(int account) {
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
        File dir = new File(ApplicationLoader.applicationContext.getFilesDir(), account == 0 ? "" : "account" + account);
        dir.mkdirs();
        database = new SQLiteDatabase(new File(dir, "messages.db"));
        try {
            for (String sql : SCHEMA) {
                database.executeFast(sql).stepThis().dispose();
            }
        } catch (SQLiteException e) {
            FileLog.e(e);
        }
    }

    /** Stores the users' and chats' names by id, on the storage queue when useQueue is set. */
    public void putUsersAndChats(java.util.List<org.telegram.tgnet.TLRPC.User> users, java.util.List<org.telegram.tgnet.TLRPC.Chat> chats, boolean withTransaction, boolean useQueue) {
        if (users != null && users.isEmpty() && chats != null && chats.isEmpty()) {
            return;
        }
        Runnable put = () -> {
            try {
                if (withTransaction) {
                    database.beginTransaction();
                }
                if (users != null) {
                    org.telegram.SQLite.SQLitePreparedStatement state = database.executeFast("REPLACE INTO users VALUES(?, ?)");
                    for (org.telegram.tgnet.TLRPC.User user : users) {
                        state.requery();
                        state.bindLong(1, user.id);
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
}
