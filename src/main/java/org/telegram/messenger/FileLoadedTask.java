package org.telegram.messenger;

import java.io.File;

/** Runs on the loader's queue once a file finished loading (kind 5): the path is no longer being loaded. */
public final class FileLoadedTask implements Runnable {
    public final FileHelper manager;
    public final String path;
    public final int type;
    public final File file;
    public final int kind;

    public FileLoadedTask(FileHelper manager, String path, int type, File file, int kind) {
        this.manager = manager;
        this.path = path;
        this.type = type;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.loadOperationPaths.remove(path);
    }
}
