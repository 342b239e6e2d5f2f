package org.telegram.messenger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * An account's download lists: the files loading now and the recently downloaded ones (newest
 * first), each with a map from item to its file key. Changes are posted as notification 280.
 */
public class DownloadQueue extends MessagesHost {

    private static final DownloadQueue[] instances = new DownloadQueue[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    public final ArrayList<DownloadItem> loadingFiles = new ArrayList<>();
    public final HashMap<DownloadItem, String> loadingFilesMap = new HashMap<>();
    public final ArrayList<DownloadItem> recentFiles = new ArrayList<>();
    public final HashMap<DownloadItem, String> recentFilesMap = new HashMap<>();

    public static DownloadQueue getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new DownloadQueue(account);
            }
            return instances[account];
        }
    }

    private DownloadQueue(int account) {
        currentAccount = account;
    }

    @Override
    public int getCurrentAccount() {
        return currentAccount;
    }

    /** Orders every account's recent downloads newest first (by date). */
    public static void sortRecentFiles() {
        synchronized (instances) {
            for (DownloadQueue queue : instances) {
                if (queue != null) {
                    Collections.sort(queue.recentFiles, (a, b) -> Integer.compare(b.date, a.date));
                }
            }
        }
    }
}
