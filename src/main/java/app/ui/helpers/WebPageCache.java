/*
 * Keeps a process-wide, lazily built cache of web entries in a list and an id-keyed index, along
 * with a queue of callbacks waiting on it. Unless disabled is set, the first call that needs the
 * cache creates empty containers and posts a CacheTask to the global queue. Adding an entry either
 * replaces the data of the entry with the same id or appends the new entry to both structures.
 * Either way, a CacheTask is then scheduled on the UI thread at once and again one second later.
 */
package app.ui.helpers;

import android.util.LongSparseArray;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ResultCallback3;
import org.telegram.messenger.Utilities;
import org.telegram.ui.CacheTask;
import org.telegram.ui.web.WebCacheEntry;

public abstract class WebPageCache {

    /**
     * Set before the containers are created, so later calls skip initialisation.
     */
    public static boolean initialized;

    public static boolean disabled;

    /**
     * entries and entriesById always receive new entries together, and the index is keyed by
     * entry.id.
     */
    public static ArrayList<WebCacheEntry> entries;
    public static LongSparseArray<WebCacheEntry> entriesById;

    public static ArrayList<ResultCallback3> pendingRequests;

    // With a callback (and not disabled) the callback is queued and null is returned; otherwise the entries list is returned.
    public static ArrayList<WebCacheEntry> getOrQueue (ResultCallback3 callback) {
        boolean queue = callback != null && !disabled;

        if (queue) {
            if (pendingRequests == null) {
                pendingRequests = new ArrayList<>();
            }
            pendingRequests.add(callback);
        }
        ensureInitialized();

        // A queued caller gets null and is answered through its callback. A caller without a
        // callback, or any caller while disabled, gets entries, which is null if initialisation
        // never ran.
        return queue ? null : entries;
    }

    public static void ensureInitialized () {
        if (!initialized && !disabled) {
            initialized = true;

            entries = new ArrayList<>();
            entriesById = new LongSparseArray<>();

            Utilities.globalQueue.postRunnable(new CacheTask(16));
        }
    }

    public static void addOrUpdateEntry (WebCacheEntry entry) {
        if (entry != null && entry.data != null) {
            ensureInitialized();
            // If disabled kept initialisation from running, the index is null and the entry is
            // dropped.
            if (entriesById == null) {
                return;
            }

            WebCacheEntry entryContained = entriesById.get(entry.id);

            // An entry with the same id keeps its identity and only its data is replaced, so
            // references to it elsewhere stay valid.
            if (entryContained != null) {
                entryContained.data = entry.data;
            } else {
                entries.add(entry);
                entriesById.put(entry.id, entry);
            }

            AndroidUtilities.runOnUIThread(new CacheTask(15));
            AndroidUtilities.runOnUIThread(new CacheTask(15), 1000L);
        }
    }
}
