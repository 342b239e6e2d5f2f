package org.telegram.messenger;

import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Posts app events by id to the observers added for that id, per account or global. Observers are
 * called on the main thread; a post from another thread is moved there.
 */
public class NotificationCenter {

    // Named ids start above the numeric ids that the code posts directly.
    private static int totalEvents = 1000;

    public static final int chatTaskUpdated = totalEvents++;
    public static final int fileLoadProgressChanged = totalEvents++;
    public static final int fileLoadFailed = totalEvents++;
    public static final int fileLoaded = totalEvents++;
    public static final int storageFull = totalEvents++;
    public static final int mediaRequestResult = totalEvents++;
    public static final int dialogsNeedReload = totalEvents++;
    public static final int messageIdsReceived = totalEvents++;
    public static final int pendingSaveUpdated = totalEvents++;
    public static final int notificationsSettingsUpdated = totalEvents++;
    public static final int localeChangedEvent = totalEvents++;
    public static final int fingerprintKeyReady = totalEvents++;
    public static final int messagesDeleted = totalEvents++;
    public static final int translationUpdated = totalEvents++;
    public static final int translationFailed = totalEvents++;
    public static final int showBulletin = totalEvents++;
    public static final int walletTransactionsUpdated = totalEvents++;
    public static final int notificationsUpdated = totalEvents++;
    public static final int notificationsCountChanged = totalEvents++;
    public static final int accountChanged = totalEvents++;
    public static final int audioListUpdated = totalEvents++;
    public static final int audioFilesChanged = totalEvents++;
    public static final int locationsSent = totalEvents++;
    public static final int starBalanceUpdated = totalEvents++;
    public static final int starOptionsLoaded = totalEvents++;
    /** A sticker type's sets were loaded (type). */
    public static final int stickersDidLoad = totalEvents++;
    /** A single message was fetched (dialog id, message id, message). */
    public static final int messageLoaded = totalEvents++;
    /** A message changed in place (message). */
    public static final int messageUpdated = totalEvents++;
    /** The batch saves were cancelled. */
    public static final int batchSaveCancelled = totalEvents++;
    /** A message's file was saved (path, file); posted by number. */
    public static final int fileSavedEvent = 142;
    /** A list's gifts changed (posted by number in the gift code). */
    public static final int giftsUpdated = 176;
    /** The chat-list search should close (a chat was opened from it). */
    public static final int CLOSE_SEARCH = totalEvents++;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private static final NotificationCenter[] instances = new NotificationCenter[AccountRegistry.MAX_ACCOUNT_COUNT];
    private static final NotificationCenter globalInstance = new NotificationCenter(-1);

    private final int currentAccount;
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    public static NotificationCenter getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new NotificationCenter(account);
            }
            return instances[account];
        }
    }

    public static NotificationCenter getGlobalInstance() {
        return globalInstance;
    }

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        checkThread();
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            observers.put(id, list = new ArrayList<>());
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        checkThread();
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    public boolean hasObservers(int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        return list != null && !list.isEmpty();
    }

    /** Runs the task once no animation holds notifications back; none does in this build, so it runs at once. */
    public void doOnIdle(Runnable task) {
        task.run();
    }

    public void postNotificationName(int id, Object... args) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AndroidUtilities.runOnUIThread(() -> postNotificationName(id, args));
            return;
        }
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            return;
        }
        for (NotificationCenterDelegate observer : new ArrayList<>(list)) {
            observer.didReceivedNotification(id, currentAccount, args);
        }
    }

    private static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("NotificationCenter observers change on the main thread only");
        }
    }
}
