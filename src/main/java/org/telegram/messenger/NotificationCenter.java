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
    /** An account's stars transactions, subscriptions or revenue stats (the owner's id) were loaded. */
    public static final int starTransactionsLoaded = totalEvents++;
    public static final int starSubscriptionsLoaded = totalEvents++;
    public static final int starsRevenueStatsUpdated = totalEvents++;
    /** A sticker type's sets were loaded (type). */
    public static final int stickersDidLoad = totalEvents++;
    /** A single message was fetched (dialog id, message id, message). */
    public static final int messageLoaded = totalEvents++;
    /** A message changed in place (message). */
    public static final int messageUpdated = totalEvents++;
    /** The batch saves were cancelled. */
    public static final int batchSaveCancelled = totalEvents++;
    /** A heavy layer's transition ended (args: the layer flags). */
    public static final int heavyLayerEvent = totalEvents++;
    /** A message's file was saved (path, file); posted by number. */
    public static final int fileSavedEvent = 142;
    /** A list's gifts changed (posted by number in the gift code). */
    public static final int giftsUpdated = 176;
    /** The chat-list search should close (a chat was opened from it). */
    public static final int CLOSE_SEARCH = totalEvents++;
    /** A privacy setting's rules were loaded or changed (args: the setting's key). */
    public static final int privacyRulesUpdated = totalEvents++;
    /** A chat's full info was loaded: args[0] is the ChatFull. */
    public static final int chatInfoDidLoad = totalEvents++;
    /** A dialog's files are to be listed again (args: dialog id, force, from cache). */
    public static final int dialogFilesReload = totalEvents++;
    /** A message's translation came back (args: dialog id, message id, language, the TL_textWithEntities or null when it failed). */
    public static final int messageTranslated = totalEvents++;
    /** The live locations an account shares changed (args: dialog id or null, kind 1 added / 2 removed). */
    public static final int liveLocationsChanged = totalEvents++;
    /** The device's location settings need the user's change (args: the settings check's code). */
    public static final int locationSettingsResolvable = totalEvents++;
    /** Featured sticker (false) or emoji (true) sets were loaded (args: emoji). */
    public static final int featuredStickersDidLoad = totalEvents++;
    /** Emoji status lists were loaded (args: type, from cache; none: every type, EmojiStatusesTask 18). */
    public static final int emojiStatusesDidLoad = totalEvents++;
    /** A MediaDataController load relayed by RequestCallback came back (args: its mode). */
    public static final int mediaDataResponse = totalEvents++;
    /** The premium promotion was loaded (args: from cache). */
    public static final int premiumPromoUpdated = totalEvents++;
    /** A MediaDataController update request ended (args: true when its updates were applied). */
    public static final int mediaDataUpdatesApplied = totalEvents++;

    /** Redraws the view when emoji images finish loading (this build draws emoji as text, so nothing loads later). */
    public static void listenEmojiLoading(android.view.View view) {
    }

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

    /** Animations in progress by index, each with the notification ids it still lets through. */
    private final SparseArray<int[]> animationsInProgress = new SparseArray<>();
    private int lastAnimationIndex;
    private final ArrayList<Runnable> delayedPosts = new ArrayList<>();

    /**
     * Holds notifications back while an animation runs (only the allowed ids are delivered), ending
     * the animation oldIndex first. Returns the new animation's index for onAnimationFinish.
     */
    public int setAnimationInProgress(int[] allowedNotifications, int oldIndex, boolean stopHeavyOperations) {
        onAnimationFinish(oldIndex);
        int index = lastAnimationIndex++;
        animationsInProgress.put(index, allowedNotifications != null ? allowedNotifications : new int[0]);
        return index;
    }

    /** Ends an animation; once none is left the held notifications and idle tasks run in order. */
    public void onAnimationFinish(int index) {
        if (animationsInProgress.indexOfKey(index) < 0) {
            return;
        }
        animationsInProgress.remove(index);
        if (animationsInProgress.size() == 0 && !delayedPosts.isEmpty()) {
            ArrayList<Runnable> posts = new ArrayList<>(delayedPosts);
            delayedPosts.clear();
            for (Runnable post : posts) {
                post.run();
            }
        }
    }

    public boolean isAnimationInProgress() {
        return animationsInProgress.size() > 0;
    }

    private boolean isHeldBack(int id) {
        for (int i = 0; i < animationsInProgress.size(); i++) {
            boolean allowed = false;
            for (int allowedId : animationsInProgress.valueAt(i)) {
                if (allowedId == id) {
                    allowed = true;
                    break;
                }
            }
            if (!allowed) {
                return true;
            }
        }
        return false;
    }

    /** Runs the task once no animation holds notifications back (at once when none does). */
    public void doOnIdle(Runnable task) {
        if (isAnimationInProgress()) {
            delayedPosts.add(task);
        } else {
            task.run();
        }
    }

    public void postNotificationName(int id, Object... args) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AndroidUtilities.runOnUIThread(() -> postNotificationName(id, args));
            return;
        }
        if (isHeldBack(id)) {
            delayedPosts.add(() -> postNotificationName(id, args));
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
