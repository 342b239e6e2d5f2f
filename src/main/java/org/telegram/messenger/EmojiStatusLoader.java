/*
 * Runnable for one slot of MediaDataController's per-type emoji status arrays, indexed by
 * statusType. Mode 0 finishes a request: it clears the requested flag, marks the slot completed
 * and runs any waiting callback once. Any other mode loads the cached list for that type from the
 * emoji_statuses table, stores its hash and statuses, marks the slot loaded, then posts an
 * EmojiStatusesTask to the UI thread, or calls notifyStatusLoaded when nothing usable was read.
 */
package org.telegram.messenger;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.tl.TL_account;

public final class EmojiStatusLoader implements Runnable {
    public final int mode;
    public final int statusType;
    public final MediaDataController manager;

    public EmojiStatusLoader(MediaDataController manager, int statusType, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.statusType = statusType;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MediaDataController mediaDataController = manager;
                int statusType = this.statusType;
                mediaDataController.emojiStatusRequested[statusType] = false;
                mediaDataController.emojiStatusCompleted[statusType] = true;
                Runnable runnable = mediaDataController.emojiStatusCallbacks[statusType];
                if (runnable != null) {
                    runnable.run();
                    // Cleared so that a later completion of the same slot does not run this
                    // callback a second time.
                    mediaDataController.emojiStatusCallbacks[statusType] = null;
                    return;
                }
                return;
            default:
                boolean wasSet = false;
                SQLiteCursor cursor = null;
                NativeByteBuffer buff = null;
                MediaDataController manager = this.manager;
                int types = this.statusType;
                try {
                    // statusType is an int, so the query text only ever holds its digits; LIMIT 1
                    // means at most one row is read.
                    cursor = manager.getMessagesStorage().database.queryFinalized("SELECT data FROM emoji_statuses WHERE type = " + types + " LIMIT 1");
                    if (cursor.next()) {
                        if (cursor.getColumnCount() > 0 && !cursor.isNull(0)) {
                            buff = cursor.byteBufferValue(0);
                            if (buff != null) {
                                // The first int32 in the blob is the constructor id that
                                // TLdeserialize uses to pick the subtype to build.
                                TL_account.EmojiStatuses statuses = TL_account.EmojiStatuses.TLdeserialize(buff, buff.readInt32(false), false);
                                // Only the full TL_emojiStatuses subtype replaces the hash and
                                // list; any other subtype, or null, leaves wasSet false.
                                if (statuses instanceof TL_account.TL_emojiStatuses) {
                                    manager.emojiStatusHashes[types] = statuses.hash;
                                    manager.emojiStatusLists[types] = statuses.statuses;
                                    wasSet = true;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                } finally {
                    if (buff != null) {
                        buff.reuse();
                    }
                    if (cursor != null) {
                        cursor.dispose();
                    }
                }
                // Set whether or not a row was read, so a missing row or a read error still ends
                // the loading state.
                manager.emojiStatusLoaded[types] = true;
                manager.emojiStatusLoading[types] = false;
                if (wasSet) {
                    AndroidUtilities.runOnUIThread(new EmojiStatusesTask(manager, 18));
                    return;
                } else {
                    manager.notifyStatusLoaded(types, false);
                    return;
                }
        }
    }
}
