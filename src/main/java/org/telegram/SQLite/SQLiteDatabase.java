/*
 * Opens the database file, creating it if absent, then hands out compiled statements and query
 * cursors. Android's SQLException from either path is rethrown as the checked SQLiteException.
 * Writes are bracketed by beginTransaction and commitTransaction.
 */
package org.telegram.SQLite;

import java.io.File;

/** The app's database handle over Android's own SQLite. */
public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase db;

    public SQLiteDatabase(File file) {
        db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    /**
     * Compiles sql into a statement the caller binds, steps and later disposes.
     */
    public SQLitePreparedStatement executeFast(String sql) throws SQLiteException {
        try {
            return new SQLitePreparedStatement(db.compileStatement(sql));
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e);
        }
    }

    /** Runs a query; each {@code ?} in the SQL takes the next of {@code args}. */
    public SQLiteCursor queryFinalized(String sql, Object... args) throws SQLiteException {
        // Every argument becomes text through String.valueOf, so args (5L, "a") bind as {"5",
        // "a"}.
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        try {
            return new SQLiteCursor(db.rawQuery(sql, values));
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e);
        }
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void commitTransaction() {
        // Commits only inside an open transaction, so a call without a matching beginTransaction
        // does nothing.
        if (db.inTransaction()) {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public void close() {
        db.close();
    }
}
