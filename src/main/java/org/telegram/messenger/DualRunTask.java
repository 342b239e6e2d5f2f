/*
 * Runnable that calls upstream.run and then queue.runPending, in that order; the mode chosen at
 * construction selects a switch branch, but both branches make the same two calls.
 */
package org.telegram.messenger;

public final class DualRunTask implements Runnable {

    public final int mode;
    public final UpstreamTask upstream;
    public final PendingQueue queue;

    public DualRunTask(UpstreamTask upstream, PendingQueue queue, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.queue = queue;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                upstream.run();
                queue.runPending();
                return;
            default:
                upstream.run();
                queue.runPending();
                return;
        }
    }
}
