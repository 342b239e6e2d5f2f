/*
 * Keeps one current media item per account in a static sparse array keyed by account; both methods
 * synchronize on the class, so setting and reading from different threads stay consistent.
 */
package viewer;

import android.util.SparseArray;

import app.bridge2.MediaEntry;

/** The item each account's viewer shows now. */
public final class ViewerState {
    private static final SparseArray<MediaEntry> current = new SparseArray<>();

    private ViewerState() {
    }

    public static synchronized void setCurrent(int account, MediaEntry item) {
        current.put(account, item);
    }

    public static synchronized MediaEntry getCurrent(int account) {
        // Null for an account that was never set.
        return current.get(account);
    }
}
