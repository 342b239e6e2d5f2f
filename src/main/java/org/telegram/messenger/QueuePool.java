package org.telegram.messenger;

import android.util.SparseIntArray;

import java.util.ArrayList;

/**
 * A pool of dispatch queues: queues with tasks running are busy (their task counts kept by queue index), the
 * others idle. SwitchTask 0 returns a queue once one of its tasks has finished.
 */
public class QueuePool {
    public final ArrayList<DispatchQueue> busyQueues = new ArrayList<>();
    public final ArrayList<DispatchQueue> idleQueues = new ArrayList<>();
    public final SparseIntArray busyQueueCounts = new SparseIntArray();
    public int taskCount;
}
