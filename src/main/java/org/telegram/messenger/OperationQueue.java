package org.telegram.messenger;

import java.util.ArrayList;

/**
 * The file loads of one kind: at most maxActive run at once, the others wait ordered by priority (highest
 * first). checkLoad starts waiting loads while there is room and drops stopped ones.
 */
public class OperationQueue {
    public final int maxActive;
    public final ArrayList<FileLoadOperation> activeOperations = new ArrayList<>();
    public final ArrayList<FileLoadOperation> waitingOperations = new ArrayList<>();

    public OperationQueue(int maxActive) {
        this.maxActive = maxActive;
    }

    /** Queues the load by priority, ahead of every waiting load of lower priority. */
    public void add(FileLoadOperation operation) {
        int index = 0;
        while (index < waitingOperations.size() && waitingOperations.get(index).priority >= operation.priority) {
            index++;
        }
        waitingOperations.add(index, operation);
        operation.loadQueue = this;
    }

    /** Drops stopped loads and starts waiting ones while fewer than maxActive run (force: start one anyway). */
    public void checkLoad(boolean force) {
        activeOperations.removeIf(operation -> operation.stopped || operation.finished);
        waitingOperations.removeIf(operation -> operation.stopped);
        while (!waitingOperations.isEmpty() && (activeOperations.size() < maxActive || force)) {
            FileLoadOperation operation = waitingOperations.remove(0);
            activeOperations.add(operation);
            operation.startRequests(-1);
            force = false;
        }
    }
}
