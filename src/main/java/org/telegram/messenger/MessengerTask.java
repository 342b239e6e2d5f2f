/*
 * Runs one of four background jobs chosen by type and hands results to the UI thread. Type 0
 * passes a URL to an ActionRunnable and drops it from a LocalStore cache. Type 1 merges the server
 * language list into LocaleController, type 2 starts a sticker load on MediaDataController, and
 * any other type reads a user's full info, pinned message ids and pinned count from
 * MessagesStorage. target and payload are cast by type, so each type must be paired with the
 * matching target and payload.
 */
package org.telegram.messenger;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

public final class MessengerTask implements Runnable {
    public final int type;
    public final Object target;
    public final int accountId;
    public final Object payload;
    public final boolean flag;

    /**
     * Only this constructor sets type freely, and types other than 0 and 2 are reachable only
     * through it. For type 1 payload must be a Vector, and for higher types a TLRPC.User.
     */
    public MessengerTask(int account, int type, Object target, TLObject payload, boolean flag) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
        this.accountId = account;
    }

    public MessengerTask(LocalStore target, int accountId, String payload, boolean flag) {
        this.type = 0;
        this.target = target;
        this.accountId = accountId;
        this.payload = payload;
        this.flag = flag;
    }

    public MessengerTask(MediaDataController target, int accountId, boolean flag, ResultCallback3 payload) {
        this.type = 2;
        this.target = target;
        this.accountId = accountId;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch(type) {
        case 0: {
            LocalStore store = (LocalStore)target;
            String url = (String)payload;
            AndroidUtilities.runOnUIThread(new ActionRunnable(accountId, url, flag));
            store.cache.entries.remove(url);
            break;
        }

        // Applies the language list received from the server to LocaleController
        case 1: {
            LocaleController controller = (LocaleController)target;

            Vector res = (Vector)payload;

            var localesByKey = controller.localesByKey;
            var localeList = controller.localeList;
            var remoteLocalesByKey = controller.remoteLocalesByKey;

            controller.loadingRemote = false;
            ArrayList<LocaleInfo> remoteLocaleList = controller.remoteLocales;

            // Every known remote locale is first marked with Integer.MAX_VALUE. Entries seen in
            // this response get their list position instead, so any mark still left afterwards
            // means the server no longer lists that language.
            int count = remoteLocaleList.size();
            for (int a = 0; a < count; a++) {
                LocaleInfo info = remoteLocaleList.get(a);
                info.sortIndex = Integer.MAX_VALUE;
            }

            ArrayList objects = res.objects;
            count = objects.size();
            for (int a = 0; a < count; a++) {
                TLRPC.TL_langPackLanguage l = (TLRPC.TL_langPackLanguage) objects.get(a);

                if (BuildVars.logsEnabled) {
                    FileLog.d("loaded lang " + l.name);
                }

                LocaleInfo localeInfo = new LocaleInfo();
                localeInfo.name = l.name;
                localeInfo.nativeName = l.native_name;
                // Codes are normalized to lowercase with underscores, so "pt-BR" becomes "pt_br".
                localeInfo.langCode = l.lang_code.replace('-', '_').toLowerCase();
                if (l.base_lang_code != null) {
                    localeInfo.baseLangCode = l.base_lang_code.replace('-', '_').toLowerCase();
                } else {
                    localeInfo.baseLangCode = "";
                }
                localeInfo.pluralCode = l.plural_code.replace('-', '_').toLowerCase();
                localeInfo.rtl = l.rtl;
                localeInfo.source = "remote";
                localeInfo.sortIndex = a;

                // A known locale is updated in place and kept as the object used below, so
                // existing references, including currentLocale, still point at the same instance.
                // Only a new locale is added to localeList and localesByKey.
                var existingLanguage = controller.findLocale(localeInfo.key());
                if (existingLanguage == null) {
                    localeList.add(localeInfo);
                    localesByKey.put(localeInfo.key(), localeInfo);
                } else {
                    existingLanguage.name = localeInfo.name;
                    existingLanguage.nativeName = localeInfo.nativeName;
                    existingLanguage.baseLangCode = localeInfo.baseLangCode;
                    existingLanguage.pluralCode = localeInfo.pluralCode;
                    existingLanguage.source = localeInfo.source;
                    existingLanguage.sortIndex = localeInfo.sortIndex;
                    localeInfo = existingLanguage;
                }

                // The containsKey check keeps remoteLocales free of duplicates, both when the
                // server lists a key twice and when the locale was already remote.
                if (!remoteLocalesByKey.containsKey(localeInfo.key())) {
                    remoteLocaleList.add(localeInfo);
                    remoteLocalesByKey.put(localeInfo.key(), localeInfo);
                }
            }

            for (int a = 0; a < remoteLocaleList.size(); a++) {
                LocaleInfo info = remoteLocaleList.get(a);
                // Leftover marked entries are removed from all four collections, except the
                // current locale, which stays even though the server dropped it. a-- re-examines
                // the index that the removal shifted into.
                if (info.sortIndex == Integer.MAX_VALUE) {
                    if (info != controller.currentLocale) {
                        if (BuildVars.logsEnabled) {
                            FileLog.d("remove lang " + info.key());
                        }
                        remoteLocaleList.remove(a);
                        remoteLocalesByKey.remove(info.key());
                        localeList.remove(info);
                        localesByKey.remove(info.key());
                        a--;
                    }
                }
            }

            controller.refreshLocales();

            NotificationCenter.getGlobalInstance().postNotificationName(275);

            // flag requests a reload of the current locale once the list is up to date.
            if (flag) {
                controller.reloadLocale(controller.currentLocale, true, false, accountId);
            }
            break;
        }

        case 2: {
            MediaDataController controller = (MediaDataController) target;
            ResultCallback3 finishTask = (ResultCallback3) payload;
            controller.loadStickers(accountId, false, flag, false, finishTask);
            break;
        }

        // Loads the user's full info and pinned messages from the database
        default: {
            MessagesStorage storage = (MessagesStorage) target;
            TLRPC.User user = (TLRPC.User) payload;
            boolean isScheduled = flag;
            int finalAccount = accountId;
            // tasks maps each pinned id to its message. Ids are entered with null first, so an id
            // whose message cannot be loaded still appears, mapped to null.
            HashMap<Integer, MessageObject> tasks = new HashMap<>();
            ArrayList<Integer> ids = new ArrayList<>();
            TLRPC.UserFull userFull = null;
            SQLiteCursor cursor = null;
            int count = 0;
            boolean finished = false;
            try {
                cursor = storage.database.queryFinalized("SELECT info, pinned FROM user_settings WHERE uid = " + user.id);
                if (cursor.next()) {
                    NativeByteBuffer data = cursor.byteBufferValue(0);
                    if (data != null) {
                        // The blob starts with the TL constructor id, which is read here and
                        // passed to TLdeserialize. pinned_msg_id comes from the separate pinned
                        // column, not from the blob.
                        userFull = TLRPC.UserFull.TLdeserialize(data, data.readInt32(false), false);
                        userFull.pinned_msg_id = cursor.intValue(1);
                        data.reuse();
                    }
                }
                cursor.dispose();
                // Each cursor is nulled after dispose, so the finally block disposes only a cursor
                // left open by an exception.
                cursor = null;

                // Rows come newest first, so ids.get(0) is the highest stored pinned id.
                cursor = storage.getMessagesStorage().database.queryFinalized(String.format(Locale.US, "SELECT mid FROM chat_pinned_v2 WHERE uid = %d ORDER BY mid DESC", user.id));
                while (cursor.next()) {
                    int id = cursor.intValue(0);
                    ids.add(id);
                    tasks.put(id, null);
                }
                cursor.dispose();
                cursor = null;

                cursor = storage.database.queryFinalized("SELECT count, end FROM chat_pinned_count WHERE uid = " + user.id);
                if (cursor.next()) {
                    count = cursor.intValue(0);
                    // count stays 0 and finished stays false when no row exists.
                    finished = cursor.intValue(1) != 0;
                }
                cursor.dispose();
                cursor = null;

                // A pinned id from the full info that is newer than every stored one replaces the
                // list. Stored [120, 95] with pinned_msg_id 130 gives [130], while 100 keeps [120,
                // 95]. Replaced ids stay in tasks, mapped to null.
                if (userFull != null && userFull.pinned_msg_id != 0 && (ids.isEmpty() || userFull.pinned_msg_id > ids.get(0))) {
                    ids.clear();
                    ids.add(userFull.pinned_msg_id);
                    tasks.put(userFull.pinned_msg_id, null);
                }

                if (!ids.isEmpty()) {
                    ArrayList<MessageObject> query = storage.getMediaDataController().loadMessagesByIds(user.id, 0, ids, true);
                    if (query != null) {
                        for (int a = 0, N = query.size(); a < N; a++) {
                            MessageObject object = query.get(a);
                            tasks.put(object.getId(), object);
                        }
                    }
                }

                ArrayList<Long> channelTasks = new ArrayList<>();
                // Bit 64 of flags2 gates the personal channel, and only a nonzero id is looked up.
                // The loaded chats go to the UI thread in a ChatsTask with the value 6.
                if (userFull != null && (userFull.flags2 & 64) != 0 && userFull.personal_channel_id != 0) {
                    channelTasks.add(userFull.personal_channel_id);
                }

                if (!channelTasks.isEmpty()) {
                    ArrayList<TLRPC.Chat> chats = new ArrayList<>();
                    storage.loadChats(TextUtils.join(",", channelTasks), chats);
                    AndroidUtilities.runOnUIThread(new ChatsTask(storage, chats, 6));
                }
            } catch (Exception ex) {
                FileLog.e(ex);
            } finally {
                // The finally block always posts the result, so after a database error the UI
                // still gets whatever was read so far, with userFull possibly null and ids
                // possibly empty.
                MessagesController controller = storage.getMessagesController();
                AndroidUtilities.runOnUIThread(new UserPinnedUpdate(controller, user, finalAccount, isScheduled, userFull, ids, tasks, count, finished));
                if (cursor != null) {
                    cursor.dispose();
                }
            }
            break;
        }

    }
    }
}
