/*
 * Splits a DialogItem batch across two threads. Kind 0 flushes on the calling thread and then
 * posts kind 1 to the UI thread. Kind 1 clears batchScheduled and runs every queued runnable in
 * order.
 */
package org.telegram.messenger;

import java.util.ArrayList;

public final class BatchRunnable implements Runnable {
    public final int kind;
    public final DialogItem batch;

    public BatchRunnable(DialogItem dialogItem, int i) {
        this.kind = i;
        this.batch = dialogItem;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final DialogItem it = batch;
                it.flush();
                AndroidUtilities.runOnUIThread(new BatchRunnable(it, 1));
                return;
            }
            default: {
                final DialogItem it2 = batch;
                it2.batchScheduled = false;
                final ArrayList list = it2.pendingRunnables;
                // The field is cleared before the loop, so this pass runs only the runnables that
                // were queued up to this point.
                it2.pendingRunnables = null;
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        ((Runnable) list.get(i)).run();
                    }
                }
                return;
            }
        }
    }
}
