/*
 * Writes or deletes one row of widget_local_state, keyed by dialog id and message id. The SQL runs
 * on the thread that runs this task, and any failure is logged instead of thrown.
 */
package org.telegram.messenger;

import org.telegram.SQLite.SQLitePreparedStatement;

/** Kind 9: saves a widget's local state for its message (an empty state deletes the row). */
public class StateWriteTask implements Runnable {
    public final int messageId;
    public final int kind;
    public final long dialogId;
    public final MessagesStorage storage;
    public final String json;

    public StateWriteTask(int messageId, int kind, long dialogId, MessagesStorage storage, String json) {
        this.messageId = messageId;
        this.kind = kind;
        this.dialogId = dialogId;
        this.storage = storage;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            SQLitePreparedStatement state;
            // An empty json chooses the delete. Both statements bind uid as parameter 1 and mid as
            // parameter 2, so only the replace binds the json as parameter 3.
            if (json.isEmpty()) {
                state = storage.database.executeFast("DELETE FROM widget_local_state WHERE uid = ? AND mid = ?");
            } else {
                state = storage.database.executeFast("REPLACE INTO widget_local_state VALUES(?, ?, ?)");
            }
            state.requery();
            state.bindLong(1, dialogId);
            state.bindInteger(2, messageId);
            if (!json.isEmpty()) {
                state.bindString(3, json);
            }
            state.step();
            // The statement is disposed only after step succeeds; an exception skips straight to
            // the log.
            state.dispose();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
