package org.telegram.messenger;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * One file's load: how much is in, whether it only preloads the start (preloadLimit bytes), and the file that
 * keeps the ranges already loaded (written by SwitchTask 5). finish/onFail end it; startRequests asks for more.
 */
public class FileLoadOperation {
    /** Reused between range writes (SwitchTask 5). */
    public static Serialization.ByteWriter rangesBuffer;

    public boolean preloadMode;
    public long preloadLimit;
    public long downloadedBytes;
    public long totalBytes;
    public boolean allowFinish = true;
    public int priority;
    public boolean forcedLoad;
    public volatile boolean stopped;
    public boolean finished;
    /** The reason of the last failure (-1: none). */
    public int failReason = -1;
    /** How many times more data was asked for. */
    public int requestCount;
    public OperationQueue loadQueue;
    public final File storageDir;
    public RandomAccessFile rangesFile;
    public boolean rangesDirty;
    public boolean closeRequested;

    public FileLoadOperation(File storageDir) {
        this.storageDir = storageDir;
    }

    public void setPreloadMode(boolean preload) {
        preloadMode = preload;
    }

    /** Ends the load as done; ended: no more requests go out. */
    public void finish(boolean increment, boolean ended) {
        finished = true;
        stopped = ended;
        if (loadQueue != null) {
            loadQueue.checkLoad(false);
        }
    }

    /** Ends the load as failed with the reason. */
    public void onFail(int reason, boolean thread) {
        failReason = reason;
        stopped = true;
        if (loadQueue != null) {
            loadQueue.checkLoad(false);
        }
    }

    /** Asks for the next parts (count -1: as many as the load allows). */
    public void startRequests(int count) {
        if (!stopped && !finished) {
            requestCount++;
        }
    }
}
