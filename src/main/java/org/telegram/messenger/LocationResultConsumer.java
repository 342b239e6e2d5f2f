/*
 * Adapts DownloadQueue callbacks to a single ValueConsumer. Kind 0 expects a Location and hands it
 * to DownloadQueue.onLocation. Any other kind expects an Integer status and posts a different task
 * on the stage queue for 0, 1 or 2, the codes that LocationTaskListener's second kind emits. Any
 * other value is ignored.
 */
package org.telegram.messenger;

import android.location.Location;

import functional.ValueConsumer;

public final class LocationResultConsumer implements ValueConsumer {

    public final int kind;

    public final DownloadQueue target;

    public LocationResultConsumer(DownloadQueue downloadQueue, int i) {
        this.kind = i;
        this.target = downloadQueue;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                final DownloadQueue queue = this.target;
                Location location = (Location) value;
                queue.onLocation(location);
                return;
            }
            default: {
                final DownloadQueue queue2 = this.target;
                Integer num = (Integer) value;
                int intValue = num.intValue();
                // Each status posts its own task on Utilities.stageQueue.
                if (intValue == 0) {
                    Utilities.stageQueue.postRunnable(new ActionRunnable2(5, queue2, true));
                    return;
                }
                if (intValue == 1) {
                    Utilities.stageQueue.postRunnable(new ConsumerTask(queue2, num, 0));
                    return;
                } else {
                    // Values other than 0, 1 and 2 post nothing.
                    if (intValue != 2) {
                        return;
                    }
                    Utilities.stageQueue.postRunnable(new LocationSharingTask(queue2, 4));
                    return;
                }
            }
        }
    }
}
