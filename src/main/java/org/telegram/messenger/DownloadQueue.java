package org.telegram.messenger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * An account's download lists: the files loading now and the recently downloaded ones (newest
 * first), each with a map from item to its file key. Changes are posted as notification 280.
 */
public class DownloadQueue extends MessagesHost implements NotificationCenter.NotificationCenterDelegate {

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
        // The live locations the account shared before are restored, and the message changes observed.
        getMessagesStorage().getStorageQueue().postRunnable(new LocationSharingTask(this, 0));
        AndroidUtilities.runOnUIThread(new LocationSharingTask(this, 5));
    }

    @Override
    public int getCurrentAccount() {
        return currentAccount;
    }

    // The queue of removable items (PendingRemovalTask): the items and the ids registered for them.

    public final ArrayList<DownloadItem> items = new ArrayList<>();
    public final Registry registry = new Registry();

    /** Ids in use by a queue's items. */
    public static class Registry {
        public final java.util.HashSet<Integer> ids = new java.util.HashSet<>();

        public void register(int id) {
            ids.add(id);
        }

        public void unregister(int id) {
            ids.remove(id);
        }
    }

    /** A queue's last item was removed; nothing else is kept for an empty queue (no caller tells more). */
    public static void onQueueEmptied() {
    }

    // Live-location sharing: the messages this account shares its location in, each until date + period.

    /** Items of one account by dialog id; reset empties it. */
    public static class DialogIndex<T> extends HashMap<Long, T> {
        public void reset() {
            clear();
        }
    }

    public final ArrayList<DownloadItem> sharingItems = new ArrayList<>();
    public final DialogIndex<DownloadItem> sharingIndex = new DialogIndex<>();
    /** Live locations others share, as loaded per dialog, and their index. */
    public final HashMap<Long, ArrayList<org.telegram.tgnet.TLRPC.Message>> cachedLocations = new HashMap<>();
    public final DialogIndex<Object> cachedIndex = new DialogIndex<>();
    /** Shared items whose location update waits for a fix. */
    public final ArrayList<DownloadItem> pendingUpdates = new ArrayList<>();
    public long lastCheckTime;
    public android.location.Location lastLocation;
    public Boolean locationServiceActive = Boolean.FALSE;
    /** The location services client (a MapApiClient from the provider), once made. */
    public Object locationClient;
    /** Where locations come from (Play services through app.messaging.MessageHolder unless a test sets another). */
    public static ILocationServiceProvider locationProvider;
    /** The listener location updates are registered under while sharing. */
    public final StateSource locationListener = this::getCurrentAccount;

    public static ILocationServiceProvider getLocationProvider() {
        if (locationProvider == null) {
            locationProvider = new app.messaging.MessageHolder();
            locationProvider.init(ApplicationLoader.applicationContext);
        }
        return locationProvider;
    }

    /** Forgets every account's cached live locations of others. */
    public static void resetCache() {
        synchronized (instances) {
            for (DownloadQueue queue : instances) {
                if (queue != null) {
                    queue.cachedLocations.clear();
                }
            }
        }
    }

    /** Starts sharing in a message: kept, stored, and location updates start with the first item. */
    public void addSharingLocation(DownloadItem item) {
        item.account = currentAccount;
        DownloadItem old = sharingIndex.put(item.dialogId, item);
        if (old != null) {
            sharingItems.remove(old);
        }
        sharingItems.add(item);
        persist(true);
        notifyChanged(item.dialogId, 1);
        if (!locationServiceActive) {
            startUpdates(true);
        }
    }

    /** Asks for location updates (and the last known fix when fetchLast). */
    public void startUpdates(boolean fetchLast) {
        locationServiceActive = Boolean.TRUE;
        ILocationServiceProvider provider = getLocationProvider();
        provider.requestLocationUpdates(provider.onCreateLocationRequest(), locationListener);
        if (fetchLast) {
            provider.getLastLocation(new LocationResultConsumer(this, 0));
        }
    }

    public void stopUpdates() {
        locationServiceActive = Boolean.FALSE;
        if (locationProvider != null) {
            locationProvider.removeLocationUpdates(locationListener);
        }
    }

    /** A location fix: kept, and sent to every message the account shares its location in. */
    public void onLocation(android.location.Location location) {
        if (location == null) {
            return;
        }
        lastLocation = location;
        pendingUpdates.clear();
        for (int i = 0; i < sharingItems.size(); i++) {
            DownloadItem item = sharingItems.get(i);
            org.telegram.tgnet.TLRPC.TL_messages_editMessage req = new org.telegram.tgnet.TLRPC.TL_messages_editMessage();
            req.peer = getMessagesController().getInputPeer(item.dialogId);
            req.id = item.messageId;
            req.flags |= 16384;
            req.media = new org.telegram.tgnet.TLRPC.TL_inputMediaGeoLive();
            req.media.geo_point = new org.telegram.tgnet.TLRPC.TL_inputGeoPoint();
            req.media.geo_point.lat = location.getLatitude();
            req.media.geo_point._long = location.getLongitude();
            getConnectionsManager().sendRequest(req, new UpdatesDelegate(this, 0));
        }
    }

    /** Drops the items whose period has ended (stored again when any did); stops updates when none is left. */
    public void checkSharing(boolean force) {
        long now = System.currentTimeMillis() / 1000;
        if (!force && now - lastCheckTime < 1) {
            return;
        }
        lastCheckTime = now;
        boolean changed = false;
        for (int i = sharingItems.size() - 1; i >= 0; i--) {
            DownloadItem item = sharingItems.get(i);
            if (item.period != Integer.MAX_VALUE && (long) item.date + item.period <= now) {
                sharingItems.remove(i);
                sharingIndex.remove(item.dialogId);
                changed = true;
            }
        }
        if (changed) {
            persist(true);
            notifyChanged(null, 2);
        }
        if (sharingItems.isEmpty() && locationServiceActive) {
            stopUpdates();
        }
    }

    /** Stores the shared items in sharing_locations (the table is rewritten), on the storage queue. */
    public void persist(boolean all) {
        ArrayList<DownloadItem> copy = new ArrayList<>(sharingItems);
        getMessagesStorage().getStorageQueue().postRunnable(() -> {
            try {
                org.telegram.SQLite.SQLiteDatabase database = getMessagesStorage().database;
                database.executeFast("DELETE FROM sharing_locations WHERE 1").stepThis().dispose();
                org.telegram.SQLite.SQLitePreparedStatement state = database.executeFast("REPLACE INTO sharing_locations VALUES(?, ?, ?, ?, ?, ?)");
                for (DownloadItem item : copy) {
                    state.requery();
                    state.bindLong(1, item.dialogId);
                    state.bindInteger(2, item.messageId);
                    state.bindInteger(3, item.date);
                    state.bindInteger(4, item.period);
                    org.telegram.tgnet.NativeByteBuffer data = null;
                    if (item.messageObject != null && item.messageObject.messageOwner != null) {
                        data = new org.telegram.tgnet.NativeByteBuffer(item.messageObject.messageOwner.getObjectSize());
                        item.messageObject.messageOwner.serializeToStream(data);
                        state.bindByteBuffer(5, data);
                    } else {
                        state.bindNull(5);
                    }
                    state.bindInteger(6, item.proximity);
                    state.step();
                    if (data != null) {
                        data.reuse();
                    }
                }
                state.dispose();
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }

    /** The shared items restored from storage (ChatScanTask 11), on the UI thread. */
    public void onSharingRestored(ArrayList<DownloadItem> restored) {
        for (DownloadItem item : restored) {
            DownloadItem old = sharingIndex.put(item.dialogId, item);
            if (old != null) {
                sharingItems.remove(old);
            }
            sharingItems.add(item);
        }
        notifyChanged(null, 1);
        checkSharing(true);
    }

    /** Posts liveLocationsChanged (dialog id or null for all, kind: 1 added, 2 removed) on the UI thread. */
    public void notifyChanged(Object dialogId, int kind) {
        AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.liveLocationsChanged, dialogId, kind));
    }

    /** The location settings can be changed by the user (code 1 from the settings check): posted as locationSettingsResolvable. */
    public void onSettingsResolvable(Integer code) {
        getNotificationCenter().postNotificationName(NotificationCenter.locationSettingsResolvable, code);
    }

    /** New, deleted or replaced messages (1, 7, 49, observed by LocationSharingTask 5): the shared items are checked again. */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        checkSharing(false);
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
