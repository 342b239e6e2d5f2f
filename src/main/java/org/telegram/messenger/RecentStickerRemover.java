/*
 * Deletes the web_recent_v3 row whose id is the document's id and whose type is 2, through
 * MediaDataController's storage. Both mode branches run the same statement, so the mode value does
 * not change the outcome.
 */
package org.telegram.messenger;

import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.TLRPC;

public final class RecentStickerRemover implements Runnable {
    public final TLRPC.Document document;
    public final MediaDataController manager;
    public final int mode;

    public RecentStickerRemover(MediaDataController manager, TLRPC.Document document, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.document = document;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MediaDataController mediaDataController = manager;
                TLRPC.Document document = this.document;
                SQLitePreparedStatement state = null;
                try {
                    MessagesStorage messagesStorage = mediaDataController.getMessagesStorage();
                    StringBuilder sb = new StringBuilder("DELETE FROM web_recent_v3 WHERE id = '");
                    // document.id is a long, so only its digits go between the quotes; a null
                    // document throws inside the try and is only logged.
                    sb.append(document.id);
                    sb.append("' AND type = 2");
                    state = messagesStorage.database.executeFast(sb.toString());
                    // stepThis runs the delete and returns the statement, which is disposed here
                    // on success; the catch disposes it on failure when it was created.
                    SQLitePreparedStatement statement = state.stepThis();
                    statement.dispose();
                    return;
                } catch (Exception e) {
                    FileLog.e(e);
                    if (state != null) {
                        state.dispose();
                    }
                    return;
                }
            }
            // Same steps as mode 0, taken for every other mode value.
            default: {
                MediaDataController mediaDataController = manager;
                TLRPC.Document document = this.document;
                SQLitePreparedStatement state = null;
                try {
                    MessagesStorage messagesStorage = mediaDataController.getMessagesStorage();
                    StringBuilder sb = new StringBuilder("DELETE FROM web_recent_v3 WHERE id = '");
                    sb.append(document.id);
                    sb.append("' AND type = 2");
                    state = messagesStorage.database.executeFast(sb.toString());
                    SQLitePreparedStatement statement = state.stepThis();
                    statement.dispose();
                    return;
                } catch (Exception e) {
                    FileLog.e(e);
                    if (state != null) {
                        state.dispose();
                    }
                    return;
                }
            }
        }
    }
}
