/*
 * Wraps a compiled Android statement: values bind by 1-based index, step() or stepThis() runs it,
 * and dispose() closes it. Bindings stay set across steps until requery() clears them, which lets
 * one statement run again with new values.
 */
package org.telegram.SQLite;

import android.database.sqlite.SQLiteStatement;

import org.telegram.tgnet.NativeByteBuffer;

/** A compiled statement; values bind by 1-based index. */
public class SQLitePreparedStatement {

    private final SQLiteStatement statement;

    SQLitePreparedStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Only clears bindings, so any placeholder left unbound before the next step reads as NULL.
     */
    public void requery() {
        statement.clearBindings();
    }

    public void bindInteger(int index, int value) {
        // The int widens to long, since SQLite stores integers as 64-bit.
        statement.bindLong(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindByteBuffer(int index, NativeByteBuffer value) {
        statement.bindBlob(index, value.toByteArray());
    }

    public void step() throws SQLiteException {
        try {
            // execute() runs a statement for its effect and returns no rows; Android errors come
            // back as SQLiteException.
            statement.execute();
        } catch (android.database.SQLException e) {
            throw new SQLiteException(e);
        }
    }

    /**
     * Returns this so a call can chain, e.g. executeFast(sql).stepThis().dispose().
     */
    public SQLitePreparedStatement stepThis() throws SQLiteException {
        step();
        return this;
    }

    public void dispose() {
        statement.close();
    }
}
