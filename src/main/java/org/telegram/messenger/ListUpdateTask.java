/*
 * Merges a batch of download items into a DownloadQueue's lists and key maps in two steps chosen
 * by mode. Mode 0 appends to the loading list, indexes it, then schedules a mode-1 copy of itself
 * on the UI thread. Any other mode appends to the recent list, indexes the new items, re-sorts and
 * posts global notification 280.
 */
package org.telegram.messenger;

import java.util.ArrayList;

public final class ListUpdateTask implements Runnable {
    public final DownloadQueue target;
    public final ArrayList items;
    public final int mode;

    public ListUpdateTask(DownloadQueue q, ArrayList items, int mode) {
        this.mode = mode;
        this.target = q;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.loadingFiles.addAll(items);
                // Walks the whole loading list, not just the new batch, so earlier entries are put
                // again; put keeps one key per item.
                for (int i = 0; i < target.loadingFiles.size(); ++i) {
                    DownloadItem item = target.loadingFiles.get(i);
                    target.loadingFilesMap.put(item, item.key);
                }
                AndroidUtilities.runOnUIThread(new ListUpdateTask(target, items, 1));
                break;
            default:
                target.recentFiles.addAll(items);
                // Only the new batch is indexed here; items is a raw list, so each element is cast
                // and a non-DownloadItem fails with ClassCastException.
                for (int i = 0; i < items.size(); ++i) {
                    DownloadItem item = (DownloadItem) items.get(i);
                    target.recentFilesMap.put(item, item.key);
                }
                // Sorting and the notification come only after both the list and the map hold the
                // batch.
                DownloadQueue.sortRecentFiles();
                NotificationCenter.getGlobalInstance().postNotificationName(280);
                break;
        }
    }
}
