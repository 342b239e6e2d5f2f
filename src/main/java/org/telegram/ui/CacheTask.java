/*
 * Runs one of three cache jobs chosen by kind: it loads or saves the web page cache kept in the
 * shared preferences file "web_page_cache", or it flushes the widget states that are waiting to be
 * saved. Saving writes the in-memory WebPageCache.entries to the file. Loading reads the file,
 * merges its entries into WebPageCache on the UI thread and then answers the callbacks queued in
 * WebPageCache.pendingRequests.
 */
package org.telegram.ui;

import org.telegram.utils.twidget.WidgetCache;

/**
 * Kind 20: writes out the widget states waiting to be saved. Kind 16 loads the cached web pages and
 * hands them to the callbacks waiting for them; kind 15 saves the cached web pages.
 */
public class CacheTask implements Runnable {
    public final int kind;

    public CacheTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 16) {
            loadWebPages();
        } else if (kind == 15) {
            saveWebPages();
        } else {
            // Every kind other than 16 and 15 takes this branch, not only 20.
            WidgetCache.flushPending();
        }
    }

    private static android.content.SharedPreferences webPagePrefs() {
        return org.telegram.messenger.ApplicationLoader.applicationContext.getSharedPreferences("web_page_cache", android.content.Context.MODE_PRIVATE);
    }

    private static void loadWebPages() {
        java.util.ArrayList<org.telegram.ui.web.WebCacheEntry> loaded = new java.util.ArrayList<>();
        // Keys are entry ids that saveWebPages writes as decimal strings, so Long.parseLong reads
        // them back; a key that is not a number makes it throw.
        for (java.util.Map.Entry<String, ?> stored : webPagePrefs().getAll().entrySet()) {
            loaded.add(new org.telegram.ui.web.WebCacheEntry(Long.parseLong(stored.getKey()), String.valueOf(stored.getValue())));
        }
        // Only the file read runs on the thread that runs this task; the merge and the callbacks
        // are posted to the UI thread.
        org.telegram.messenger.AndroidUtilities.runOnUIThread(() -> {
            for (org.telegram.ui.web.WebCacheEntry entry : loaded) {
                // Ids already in entriesById are skipped, so entries already in memory win over
                // stored ones and no id is added twice.
                if (app.ui.helpers.WebPageCache.entriesById.get(entry.id) == null) {
                    app.ui.helpers.WebPageCache.entries.add(entry);
                    app.ui.helpers.WebPageCache.entriesById.put(entry.id, entry);
                }
            }
            java.util.ArrayList<org.telegram.messenger.ResultCallback3> waiting = app.ui.helpers.WebPageCache.pendingRequests;
            // The queue is cleared before the callbacks run, so each waiting callback is answered
            // once, with the shared entries list itself.
            app.ui.helpers.WebPageCache.pendingRequests = null;
            if (waiting != null) {
                for (org.telegram.messenger.ResultCallback3 callback : waiting) {
                    callback.onResult(app.ui.helpers.WebPageCache.entries);
                }
            }
        });
    }

    private static void saveWebPages() {
        // Clearing first drops stored entries that are no longer in memory.
        android.content.SharedPreferences.Editor editor = webPagePrefs().edit().clear();
        for (org.telegram.ui.web.WebCacheEntry entry : app.ui.helpers.WebPageCache.entries) {
            editor.putString(String.valueOf(entry.id), entry.data);
        }
        editor.apply();
    }
}
