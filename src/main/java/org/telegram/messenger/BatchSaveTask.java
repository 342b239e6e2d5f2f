package org.telegram.messenger;

/** One queued batch of media saves in LinkmeBatchSaveService: its account, progress and callbacks. */
public class BatchSaveTask {
    public int accountId;
    public long userId;
    public int totalCount;
    public int doneCount;
    public SaveTarget onStart;
    public SaveTarget onCancel;
    /** Set once onStart has run, by the service instance that ran it. */
    public boolean started;
    public LinkmeBatchSaveService service;
}
