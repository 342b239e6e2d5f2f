/*
 * Keeps one instance per account, created on first request and then reused; the private
 * constructor makes getInstance the only way to obtain one, and each instance holds its account
 * index and a list of queued entries.
 */
package org.telegram.messenger;

import java.util.ArrayList;

/** Per-account automatic media downloads: the items waiting to be loaded. */
public class DownloadController {

    private static final DownloadController[] instances = new DownloadController[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    public final ArrayList<Object> downloadQueue = new ArrayList<>();

    public static DownloadController getInstance(int account) {
        // Locking the shared array means two threads asking for the same account at once get the
        // same instance; account must lie between 0 and MAX_ACCOUNT_COUNT - 1, or the array access
        // throws.
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new DownloadController(account);
            }
            return instances[account];
        }
    }

    private DownloadController(int account) {
        currentAccount = account;
    }
}
