/*
 * A Runnable that runs one location-sharing job on a DownloadQueue, chosen by the event code.
 * Event 0 reads the sharing_locations table, rebuilds DownloadItem entries, loads the referenced
 * users and chats, and hands the lists to a ChatScanTask on the UI thread. Events 1 and 2 clear
 * cached or sharing state, 3 rechecks sharing, 4 stops location updates and 5 registers observers.
 * Any other code stops every shared location on the server, clears the list and then schedules
 * event 1 on the UI thread.
 */
package org.telegram.messenger;

import android.text.TextUtils;

import java.util.ArrayList;

import app.delegate.TaggedDelegate;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public final class LocationSharingTask implements Runnable {

    public final DownloadQueue sender;
    public final int event;

    public LocationSharingTask(DownloadQueue sender, int event) {
        this.event = event;
        this.sender = sender;
    }

    @Override
    public final void run() {
        switch (event) {
            case 0: {
                DownloadQueue controller = sender;
                // selectedIds is filled by loadUsers and evictedIds by loadChats; both go to
                // ChatScanTask together with the restored items.
                final ArrayList selectedIds = new ArrayList<>();
                ArrayList evictedIds = new ArrayList<>();
                ArrayList<DownloadItem> restored = new ArrayList<>();
                SQLiteCursor favoriteStream = null;
                try {
                    ArrayList<Long> userIds = new ArrayList<>();
                    ArrayList<Long> groupIds = new ArrayList<>();
                    // Column indexes follow this select list: 0 uid, 1 mid, 2 date, 3 period, 4
                    // message, 5 proximity.
                    favoriteStream = controller.getMessagesStorage().database.queryFinalized("SELECT uid, mid, date, period, message, proximity FROM sharing_locations WHERE 1");
                    while (favoriteStream.next()) {
                        DownloadItem item = new DownloadItem();
                        item.dialogId = favoriteStream.longValue(0);
                        item.messageId = favoriteStream.intValue(1);
                        item.date = favoriteStream.intValue(2);
                        item.period = favoriteStream.intValue(3);
                        item.proximity = favoriteStream.intValue(5);
                        item.account = controller.currentAccount;
                        NativeByteBuffer payload = favoriteStream.byteBufferValue(4);
                        // A row without message bytes yields an item with no messageObject, and
                        // its peers are not collected; the buffer is reused only after
                        // deserializing.
                        if (payload != null) {
                            item.messageObject = new MessageObject(controller.currentAccount, TLRPC.Message.TLdeserialize(payload, payload.readInt32(false), false), false, false);
                            MessagesStorage.collectPeerIds(item.messageObject.messageOwner, userIds, groupIds, null);
                            payload.reuse();
                        }
                        restored.add(item);
                        // Chat dialog ids are stored negated, e.g. dialog -123 is added as 123;
                        // the contains checks keep each id once.
                        if (AmountFormatter.isChatId(item.dialogId)) {
                            if (!groupIds.contains(-item.dialogId)) {
                                groupIds.add(-item.dialogId);
                            }
                        } else if (AmountFormatter.isUserId(item.dialogId)) {
                            if (!userIds.contains(item.dialogId)) {
                                userIds.add(item.dialogId);
                            }
                        }
                    }
                    // Chats are loaded only when any were found, while loadUsers runs even for an
                    // empty list.
                    if (!groupIds.isEmpty()) {
                        controller.getMessagesStorage().loadChats(TextUtils.join(",", groupIds), evictedIds);
                    }
                    controller.getMessagesStorage().loadUsers(userIds, selectedIds, false);
                } catch (Exception e) {
                    FileLog.e(e);
                } finally {
                    if (favoriteStream != null) {
                        favoriteStream.dispose();
                    }
                }
                // No UI task is posted when the table gave no rows.
                if (!restored.isEmpty()) {
                    AndroidUtilities.runOnUIThread(new ChatScanTask(controller, selectedIds, evictedIds, restored, 11));
                }
                break;
            }
            case 1:
                // Clears the cached locations, their index and the static cache, then posts a
                // global notification.
                sender.cachedLocations.clear();
                sender.cachedIndex.reset();
                DownloadQueue.resetCache();
                NotificationCenter.getGlobalInstance().postNotificationName(280);
                break;
            case 2: {
                // Resets the check time, pending updates and sharing items, then persists the
                // empty state.
                sender.lastCheckTime = 0;
                sender.pendingUpdates.clear();
                sender.sharingIndex.reset();
                sender.sharingItems.clear();
                sender.lastLocation = null;
                sender.persist(true);
                break;
            }
            case 3:
                sender.checkSharing(true);
                break;
            case 4: try {
                // The flag is cleared before the client call; any throwable is swallowed, so
                // stopUpdates is skipped if that call throws.
                sender.locationServiceActive = Boolean.FALSE;
                ((com.google.android.gms.common.api.internal.g0_2) ((TaggedDelegate) sender.locationClient).target).e();
                sender.stopUpdates();
            } catch (Throwable ignore) {
            }
            break;
            case 5:
                // Observers are registered for the queue instance of the sender's account, on
                // three notification ids.
                DownloadQueue controller = DownloadQueue.getInstance(sender.currentAccount);
                sender.getNotificationCenter().addObserver(controller, 1);
                sender.getNotificationCenter().addObserver(controller, 7);
                sender.getNotificationCenter().addObserver(controller, 49);
                break;
            default:
                // Each shared item gets an edit that marks its live geo media as stopped with an
                // empty geo point; the requests are sent without waiting for replies before the
                // list is cleared.
                for (int i = 0; i < sender.sharingItems.size(); i++) {
                    final DownloadItem activeDownload = sender.sharingItems.get(i);
                    TLRPC.TL_messages_editMessage newMessage = new TLRPC.TL_messages_editMessage();
                    newMessage.peer = sender.getMessagesController().getInputPeer(activeDownload.dialogId);
                    newMessage.id = activeDownload.messageId;
                    newMessage.flags |= 16384;
                    newMessage.media = new TLRPC.TL_inputMediaGeoLive();
                    newMessage.media.stopped = true;
                    newMessage.media.geo_point = new TLRPC.TL_inputGeoPointEmpty();
                    sender.getConnectionsManager().sendRequest(newMessage, new UpdatesDelegate(sender, 1));
                }
                sender.sharingItems.clear();
                sender.sharingIndex.reset();
                sender.notifyChanged(null, 2);
                sender.persist(true);
                // Event 1 runs on the UI thread after the sharing state is persisted.
                AndroidUtilities.runOnUIThread(new LocationSharingTask(sender, 1));
        }
    }
}
