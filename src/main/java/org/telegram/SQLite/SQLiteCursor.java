/*
 * Wraps an Android Cursor so callers step through rows with next() and read the current row's
 * columns by 0-based index. Reading starts only after the first next() returns true, and dispose()
 * closes the underlying cursor after the last read.
 */
package org.telegram.SQLite;

import android.database.Cursor;

import org.telegram.tgnet.NativeByteBuffer;

/** Rows of a query, read by 0-based column. */
public class SQLiteCursor {

    private final Cursor cursor;

    /**
     * Built by SQLiteDatabase.queryFinalized around the cursor from rawQuery.
     */
    SQLiteCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * A fresh cursor sits before row 0, so call this before any read; it returns false once past
     * the last row.
     */
    public boolean next() {
        return cursor.moveToNext();
    }

    public int getColumnCount() {
        return cursor.getColumnCount();
    }

    public boolean isNull(int column) {
        return cursor.isNull(column);
    }

    public int intValue(int column) {
        return cursor.getInt(column);
    }

    public long longValue(int column) {
        return cursor.getLong(column);
    }

    public double doubleValue(int column) {
        return cursor.getDouble(column);
    }

    public String stringValue(int column) {
        return cursor.getString(column);
    }

    /**
     * Checks for null first, so a null column gives null and byteBufferValue can pass it on.
     */
    public byte[] byteArrayValue(int column) {
        return cursor.isNull(column) ? null : cursor.getBlob(column);
    }

    public NativeByteBuffer byteBufferValue(int column) {
        byte[] data = byteArrayValue(column);
        return data == null ? null : new NativeByteBuffer(data);
    }

    public void dispose() {
        cursor.close();
    }
}
