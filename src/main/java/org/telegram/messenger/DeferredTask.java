package org.telegram.messenger;

/** Kind 2, on the UI thread: the migration's moved-file count to show. */
public final class DeferredTask implements Runnable {
    public final FilesMigrationService service;
    public final int movedCount;
    public final int kind;

    public DeferredTask(FilesMigrationService service, int movedCount, int kind) {
        this.service = service;
        this.movedCount = movedCount;
        this.kind = kind;
    }

    @Override
    public void run() {
        service.shownProgress = movedCount;
    }
}
