package org.telegram.messenger;

import org.telegram.SQLite.SQLiteDatabase;

import java.io.File;

/** Which dialog each cached file path belongs to, in its own database (table paths_by_dialog_id). */
public class DialogPathStorage {
    public SQLiteDatabase database;

    /** Opens the database and creates its table on first use. */
    public synchronized void ensureOpen() throws Exception {
        if (database != null) {
            return;
        }
        database = new SQLiteDatabase(new File(ApplicationLoader.applicationContext.getFilesDir(), "file_to_dialog.db"));
        database.executeFast("CREATE TABLE IF NOT EXISTS paths_by_dialog_id(path TEXT PRIMARY KEY, dialog_id INTEGER, message_id INTEGER, message_type INTEGER)").stepThis().dispose();
    }
}
