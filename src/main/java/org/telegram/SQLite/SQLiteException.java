/*
 * Checked exception for database failures, carrying either a message or the Android cause.
 */
package org.telegram.SQLite;

public class SQLiteException extends Exception {
    public SQLiteException(String message) {
        super(message);
    }

    public SQLiteException(Throwable cause) {
        super(cause);
    }
}
