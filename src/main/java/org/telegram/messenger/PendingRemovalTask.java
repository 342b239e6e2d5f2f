/*
 * A Runnable that takes one item out of a DownloadQueue. It removes the item from the queue's list
 * and unregisters its id from the queue's registry. If the list is then empty it calls the static
 * onQueueEmptied, and it always posts global notification 280. All three mode branches perform
 * identical steps.
 */
package org.telegram.messenger;

import java.util.ArrayList;

public final class PendingRemovalTask implements Runnable {

    public final int mode;
    public final DownloadQueue owner;
    public final DownloadItem item;

    public PendingRemovalTask(DownloadQueue owner, DownloadItem item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

   @Override
   public final void run() {
      switch (mode) {
         case 0: {
            DownloadQueue queue = this.owner;
            ArrayList items = queue.items;
            DownloadItem removed = this.item;
            // List removal drops only the first equal element. If the item is absent, the id is
            // still unregistered and the notification still posted.
            items.remove(removed);
            queue.registry.unregister(removed.id);
            // Emptiness is checked after removal, so removing the last item triggers
            // onQueueEmptied; so does running against a list that was already empty.
            if (items.isEmpty()) {
               DownloadQueue.onQueueEmptied();
            }
            NotificationCenter.getGlobalInstance().postNotificationName(280);
            return;
         }

         case 1: {
            DownloadQueue queue = this.owner;
            ArrayList items = queue.items;
            DownloadItem removed = this.item;
            items.remove(removed);
            queue.registry.unregister(removed.id);
            if (items.isEmpty()) {
               DownloadQueue.onQueueEmptied();
            }
            NotificationCenter.getGlobalInstance().postNotificationName(280);
            return;
         }

         default: {
            DownloadQueue queue = this.owner;
            ArrayList items = queue.items;
            DownloadItem removed = this.item;
            items.remove(removed);
            queue.registry.unregister(removed.id);
            if (items.isEmpty()) {
               DownloadQueue.onQueueEmptied();
            }
            NotificationCenter.getGlobalInstance().postNotificationName(280);
         }
      }
   }
}
