/*
 * Routes NotificationCenter callbacks to one of two handlers picked by kind. Kind 0 finishes every
 * queued entry of a PeerState once it is loaded and clears the saved task preferences. Other kinds
 * forward the notification arguments to a ResultCallback3 when the notification id matches.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class NotificationObserver implements NotificationCenter.NotificationCenterDelegate {

    public final int id;
    public final int kind;
    public final Object callback;

    public NotificationObserver(int id, Object callback, int kind) {
        this.kind = kind;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void didReceivedNotification(int kind, int account, Object[] args) {
        switch (this.kind) {
            case 0: {
                PeerState peer = (PeerState) callback;
                // Only the peer currently cached for this id is processed, and any other peer is
                // ignored.
                if (LinkmeSaveTasks.cache.get(id) != peer) {
                    break;
                }

                peer.isLoaded = true;
                LinkedHashMap<String, MediaEntry> entries = peer.entries;

                // The loop iterates over a copy, so finishTask may change entries without
                // disturbing it.
                for (MediaEntry task : new ArrayList<>(entries.values())) {
                    LinkmeSaveTasks.finishTask(peer, task);
                }

                entries.clear();
                MessagesController.getInstance(id)
                        .getMainPreferences()
                        .edit()
                        .remove("rove_save_tasks_v1")
                        .remove("rove_save_tasks_v1_recovery")
                        .apply();

                LinkmeSaveTasks.trimAndSchedule(peer);
                break;
            }

            default: {
                ResultCallback3 callback = (ResultCallback3) this.callback;
                // kind here is the method parameter, the posted notification id, and it is
                // compared with the id field.
                if (kind == id) {
                    callback.onResult(args);
                }
            }
        }
    }
}
