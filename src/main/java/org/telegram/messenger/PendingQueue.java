/*
 * runPending swaps in a fresh list before running the old one, so runnables queued during the run
 * wait for the next call.
 */
package org.telegram.messenger;

import java.util.ArrayList;

public final class PendingQueue {
    public ArrayList pending;
    public int priority;
    public long lastTime;
    public boolean isRunning;
    public int retryCount;

    public final void runPending() {
        ArrayList list = this.pending;
        this.pending = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ((Runnable) list.get(i)).run();
        }
    }
}
