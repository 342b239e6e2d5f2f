package org.telegram.messenger;

import org.telegram.utils.twidget.WidgetCache;

/** Kind 12: starts the widget loads waiting in the queue once {@code delay} ms have passed. */
public class RefreshTask implements Runnable {
    public final int delay;
    public final int kind;

    public RefreshTask(int delay, int kind) {
        this.delay = delay;
        this.kind = kind;
    }

    @Override
    public void run() {
        AndroidUtilities.runOnUIThread(WidgetCache::loadNext, delay);
    }
}
